/*
 * Renders a button element around the tag body, with the shared attributes plus a type that
 * defaults to "submit".
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

/**
 * 表单按钮标签
 * 
 * 
 */
public class ButtonTag extends ContainerTag {
	private static final long serialVersionUID = -8645992742351953442L;
	private static final String DEFAULT_TYPE = "submit";
	private String type;

	public ButtonTag() {
		type = DEFAULT_TYPE;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		// An empty or null type falls back to "submit" instead of clearing the value.
		this.type = StringHelper.isEmpty(type) ? DEFAULT_TYPE : type;
	}

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<button");
		sb.append(buildAttribute());
		sb.append(" type=\"").append(this.getType()).append("\"");
		sb.append(">");
		print(sb);
		// The body is included directly between this opening markup and the closing tag from
		// doEndTag.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer("</button>");
		print(sb);
		return EVAL_PAGE;
	}

	protected String getDefaultCss() {
		return "";
	}

}
