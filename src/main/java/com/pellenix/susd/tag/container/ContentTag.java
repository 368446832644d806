/*
 * Wraps the tag body in a div whose class starts with "content tableContainer" and is followed by
 * any css given. The body is included unbuffered.
 */
package com.pellenix.susd.tag.container;

import javax.servlet.jsp.JspException;

/**
 * 内容区域容器标签
 * 
 * 
 */
public class ContentTag extends ContainerTag {

	private static final long serialVersionUID = -5091090614030440558L;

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
		return "content tableContainer";
	}
}
