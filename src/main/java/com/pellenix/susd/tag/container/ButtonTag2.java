/*
 * Renders a link styled as a button, <a ...><span>body</span></a>, with a "javascript:"
 * placeholder href by default. When disabled it drops onclick, href and target and adds "disabled"
 * to its class. Its default class depends on whether its parent is a TableBodyTag2.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

public class ButtonTag2 extends ContainerTag {
	private static final long serialVersionUID = -8645992742351953442L;
	private static final String EMPTY_HREF = "javascript:";
	private String target;
	private String href;
	private boolean disabled;

	public ButtonTag2() {
		href = EMPTY_HREF;
		disabled = false;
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
		this.href = href;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public int doStartTag() throws JspException {
		if (!StringHelper.isEmpty(this.getOnclick())) {
			// Appends a separator, plus "return false;" while the href is the placeholder, so
			// onclick "save()" becomes "save();return false;". The field itself changes, so
			// getOnclick returns the extended value afterwards.
			this.setOnclick(this.getOnclick() + ";" + (EMPTY_HREF.equals(this.getHref()) ? "return false;" : ""));
		}

		StringBuffer sb = new StringBuffer("<a");
		// An empty ignore name matches nothing, so onclick is kept unless the button is disabled.
		sb.append(buildAttribute(this.isDisabled() ? "onclick" : ""));
		if (!this.isDisabled()) {
			if (!StringHelper.isEmpty(this.getHref())) {
				sb.append(" href=\"").append(this.getHref()).append("\"");
			}
			if (!StringHelper.isEmpty(this.getTarget())) {
				sb.append(" target=\"").append(this.getTarget()).append("\"");
			}
		}
		sb.append("><span>");
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer("</span></a>");
		print(sb);
		return EVAL_PAGE;
	}

	protected String getDefaultCss() {
		String def;
		// Only the immediate parent is checked; a button nested deeper gets "ui-form-btn".
		if (this.getParent() instanceof TableBodyTag2) {
			def = "ui-table-btn";
		} else {
			def = "ui-form-btn";
		}
		if (this.isDisabled()) {
			def += " disabled";
		}
		return def;
	}

}
