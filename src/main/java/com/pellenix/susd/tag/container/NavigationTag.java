/*
 * Renders the navigation as a ul with default class "nav". Before closing the list it appends an
 * empty div with class "clear".
 */
package com.pellenix.susd.tag.container;

import javax.servlet.jsp.JspException;

/**
 * 导航区域容器标签
 * 
 * 
 */
public class NavigationTag extends ContainerTag {

	private static final long serialVersionUID = -9131085217880840878L;

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<ul").append(buildAttribute()).append(">");
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		print("<div class=\"clear\"></div></ul>");
		return EVAL_PAGE;
	}

	protected String getDefaultCss() {
		return "nav";
	}

}
