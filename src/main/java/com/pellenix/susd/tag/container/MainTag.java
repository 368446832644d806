/*
 * Wraps the tag body in a div with default class "main", plus any css value and the other shared
 * attributes.
 */
package com.pellenix.susd.tag.container;

import javax.servlet.jsp.JspException;

/**
 * 主区域容器标签
 * 
 * 
 */
public class MainTag extends ContainerTag {

	private static final long serialVersionUID = -4989883676824616057L;

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<div").append(buildAttribute()).append(">");
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		print("</div>");
		return EVAL_PAGE;
	}

	protected String getDefaultCss() {
		return "main";
	}

}
