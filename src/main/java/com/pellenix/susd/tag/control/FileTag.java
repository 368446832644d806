/*
 * Renders a file upload control as one HTML fragment: an optional label, a file input with the
 * attributes the parent tag builds, a hidden input holding the current path, an empty queue span,
 * and an inline script that calls initFileUpload with the control id and an options object. The
 * setters gather configuration before doStartTag runs. Each option other than the file name prefix
 * goes into that object only when it is set. The tag never evaluates its body.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import java.util.UUID;

import javax.servlet.jsp.JspException;

public class FileTag extends ControlTag {
	private static final long serialVersionUID = -5529336615198603223L;

	private int sizeLimit;// 上传文件大小限制
	private String sizeLimitDisplay;// 文件最大显示,如:2.0MB,1KB
	private String fileExt;// 上传文件的扩展名,如:*.jpg;*.png
	private String fileDesc;// 提示文件描述,如:图像文件
	private String folder;// 上传文件归档的目录,如:/upload
	private Object fieldvalue;

	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public String getFolder() {
		return folder;
	}

	/**
	 * Trims the path and drops one trailing slash so the folder option is printed without it, e.g.
	 * " /upload/ " becomes "/upload"; only one slash goes, so "/upload//" leaves "/upload/".
	 * Values that StringHelper.isEmpty reports as empty are stored as given.
	 */
	public void setFolder(String folder) {
		if (!StringHelper.isEmpty(folder)) {
			folder = folder.trim();
			if (folder.endsWith("/")) {
				folder = folder.substring(0, folder.length() - 1);
			}
		}
		this.folder = folder;
	}

	public String getFileExt() {
		return fileExt;
	}

	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}

	public String getFileDesc() {
		return fileDesc;
	}

	public void setFileDesc(String fileDesc) {
		this.fileDesc = fileDesc;
	}

	public int getSizeLimit() {
		return sizeLimit;
	}

	public void setSizeLimit(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	public String getSizeLimitDisplay() {
		return sizeLimitDisplay;
	}

	public void setSizeLimitDisplay(String sizeLimitDisplay) {
		this.sizeLimitDisplay = sizeLimitDisplay;
	}

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<span>");
		if (!StringHelper.isEmpty(getLabel()))
			sb.append("<label>").append(getLabel()).append("</label>");
		sb.append("<input type=\"file\"").append(this.buildAttribute());
		sb.append("/>");
		// The hidden field and the queue span are named from the control id, e.g. id "photo" gives
		// "photoPath" and "photoQueue".
		sb.append("<input type='hidden' name='").append(super.getId()).append("Path'");
		String strV = StringHelper.parseHtmlValue(super.getStringValue(this.getFieldvalue()));
		if (!StringHelper.isEmpty(strV))
			sb.append(" value=\"").append(strV).append("\"");
		sb.append("/>");
		sb.append("<span id=\"").append(super.getId()).append("Queue\"></span>");
		sb.append("<script>");
		sb.append("initFileUpload(\"").append(super.getId()).append("\",");
		// A new random UUID is drawn on each render, so every page output carries its own
		// fileNamePre.
		sb.append("{'scriptData':{'fileNamePre':'").append(UUID.randomUUID().toString()).append("'}");
		// The limit and its display text are written together, and only for a limit above zero,
		// e.g. 2048 with "2KB" adds ,'sizeLimit':2048,'sizeLimitDisplay':'2KB'.
		if (this.getSizeLimit() > 0) {
			sb.append(",'sizeLimit':").append(this.getSizeLimit());
			sb.append(",'sizeLimitDisplay':'").append(this.getSizeLimitDisplay()).append("'");
		}
		if (!StringHelper.isEmpty(this.getFileExt())) {
			sb.append(",'fileExt':'").append(this.getFileExt()).append("'");
		}
		if (!StringHelper.isEmpty(this.getFileDesc())) {
			sb.append(",'fileDesc':'").append(this.getFileDesc()).append("'");
		}
		if (!StringHelper.isEmpty(this.getFolder())) {
			sb.append(",'folder':'").append(this.getFolder()).append("'");
		}
		sb.append("});");
		sb.append("</script>");
		if (!StringHelper.isEmpty(super.getValidate()) && super.getValidate().startsWith("*"))
			sb.append("<em>*</em>");
		sb.append("</span>");
		super.print(sb);
		return SKIP_BODY;
	}
}
