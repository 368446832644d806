/*
 * Builds a file upload field as HTML: an optional label, a file input carrying the parent tag's
 * attributes, a hidden input named after the id plus "Path" with the current value, a queue span,
 * and a script that runs the jQuery plugin susdFileUpload on the input. Settings come in through
 * the setters before doStartTag, and each optional setting is added to the options object only
 * when present. When autoInit is false the plugin call is placed inside a named function instead
 * of running immediately.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import java.util.UUID;

import javax.servlet.jsp.JspException;

public class FileTag3 extends ControlTag {
	private static final long serialVersionUID = -5529336615198603223L;

	private int sizeLimit;// 上传文件大小限制
	private String sizeLimitDisplay;// 文件最大显示,如:2.0MB,1KB
	private String fileExt;// 上传文件的扩展名,如:*.jpg;*.png
	private String fileDesc;// 提示文件描述,如:图像文件
	private String folder;// 上传文件归档的目录,如:/upload
	/**
	 * True by default, which makes the generated script apply the plugin on load.
	 */
	private boolean autoInit=true;
	private Object fieldvalue;

	public boolean isAutoInit() {
		return autoInit;
	}

	public void setAutoInit(boolean autoInit) {
		this.autoInit = autoInit;
	}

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
	 * Trims and removes one trailing slash before storing, e.g. " /upload/" becomes "/upload".
	 * Values that StringHelper.isEmpty treats as empty are stored as given.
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
		sb.append("<input type='hidden' name='").append(super.getId()).append("Path'");
		String strV = StringHelper.parseHtmlValue(super.getStringValue(this.getFieldvalue()));
		if (!StringHelper.isEmpty(strV))
			sb.append(" value=\"").append(strV).append("\"");
		sb.append("/>");
		sb.append("<span id=\"").append(super.getId()).append("Queue\"></span>");
		sb.append("<script>");
		// When autoInit is false, id "doc" produces function doc_FileUpload(){...}, and nothing
		// uploads until page code calls it; the brace opened here is closed after the options.
		if(!isAutoInit()){
			sb.append("function ").append(getId()).append("_FileUpload(){");
		}
		sb.append("$('#").append(super.getId()).append("').susdFileUpload(");
		// Each render draws a new random UUID for fileNamePre.
		sb.append("{'scriptData':{'fileNamePre':'").append(UUID.randomUUID().toString()).append("'}");
		// The limit and its display text are added together, and only when the limit is above
		// zero.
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
		if(!isAutoInit()){
			sb.append("}");
		}
		sb.append("</script>");
		// A validate rule beginning with "*" appends an em asterisk after the script.
		if (!StringHelper.isEmpty(super.getValidate()) && super.getValidate().startsWith("*"))
			sb.append("<em>*</em>");
		sb.append("</span>");
		super.print(sb);
		return SKIP_BODY;
	}
}
