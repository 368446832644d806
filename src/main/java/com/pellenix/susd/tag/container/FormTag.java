/*
 * Wraps its body in a form element with the shared attributes, a method that defaults to "post",
 * an optional action and, for uploads, a multipart encoding. The body is included unbuffered
 * between the markup written in doStartTag and doEndTag.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

/**
 * 表单容器标签
 * 
 * 
 */
public class FormTag extends ContainerTag {

	private static final long serialVersionUID = -3793839471061853728L;

	private static final String DEFAULT_METHOD = "post";

	private String method;

	private String action;

	private boolean upload;

	public FormTag() {
		this.method = DEFAULT_METHOD;
		this.upload = false;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		// An empty or null value falls back to "post", so the method attribute is always written.
		this.method = StringHelper.isEmpty(method) ? DEFAULT_METHOD : method;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<form").append(buildAttribute());
		sb.append(" method=\"").append(this.getMethod()).append("\"");
		// The action attribute is left out when empty.
		if (!StringHelper.isEmpty(getAction())) {
			sb.append(" action=\"").append(getAction()).append("\"");
		}
		if (this.isUpload()) {
			// With the default encoding a browser sends only file names, not file contents.
			sb.append(" enctype=\"multipart/form-data\"");
		}
		sb.append(">");
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		print("</form>");
		return EVAL_PAGE;
	}

	protected String getDefaultCss() {
		return "";
	}
}
