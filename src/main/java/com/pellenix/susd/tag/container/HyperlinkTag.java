/*
 * Wraps its body in an a element with the shared attributes, an href that defaults to "#" and an
 * optional target.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

/**
 * 超级连接标签
 * 
 * 
 */
public class HyperlinkTag extends ContainerTag {

	private static final long serialVersionUID = 8018210692664194010L;

	private static final String DEFAULT_HREF = "#";

	private String href;

	private String target;

	public HyperlinkTag() {
		this.href = DEFAULT_HREF;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		// An empty or null value resets to "#", so an href is always present.
		this.href = StringHelper.isEmpty(href) ? DEFAULT_HREF : href;
	}

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<a").append(buildAttribute());
		// The href is always written, unlike target, which is left out when empty.
		sb.append(" href=\"").append(this.href).append("\"");
		if (!StringHelper.isEmpty(this.getTarget())) {
			sb.append(" target=\"").append(this.getTarget()).append("\"");
		}
		sb.append(">");
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		print("</a>");
		return EVAL_PAGE;
	}

	protected String getDefaultCss() {
		return "";
	}

}
