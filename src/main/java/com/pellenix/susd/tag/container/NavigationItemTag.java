/*
 * Renders one navigation list item. A selected item gets class "select" and has its body wrapped
 * in strong. doStartTag and doEndTag test the same flag, so the strong tags stay paired.
 */
package com.pellenix.susd.tag.container;

import javax.servlet.jsp.JspException;

/**
 * 导航项标签
 * 
 * 
 */
public class NavigationItemTag extends ContainerTag {

	private static final long serialVersionUID = -1365282950490241087L;

	private boolean selected;

	public NavigationItemTag() {
		this.selected = false;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<li").append(buildAttribute()).append(">");
		if (selected) {
			sb.append("<strong>");
		}
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer();
		if (selected) {
			sb.append("</strong>");
		}
		sb.append("</li>");
		print(sb);
		return EVAL_PAGE;
	}

	protected String getDefaultCss() {
		return selected ? "select" : "";
	}
}
