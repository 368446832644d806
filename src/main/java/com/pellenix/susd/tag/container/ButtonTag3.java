/*
 * Renders a link styled as a button, <a ...><span>body</span></a>, with a no-op script href by
 * default. Unlike ButtonTag2, it passes onclick through unchanged. When disabled it drops onclick,
 * href and target and adds "disabled" to the class.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

public class ButtonTag3 extends ContainerTag {
	private static final long serialVersionUID = -8645992742351953442L;
	private String target;
	private String href;
	private boolean disabled;

	public ButtonTag3() {
		href = "javascript:$.noop();";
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
		StringBuffer sb = new StringBuffer("<a");
		// Passing "" ignores nothing; only a disabled button excludes onclick.
		sb.append(buildAttribute(this.isDisabled() ? "onclick" : ""));
		// A disabled button is written without href or target, so the link leads nowhere.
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
		// "ui-table-btn" applies only when the immediate parent is a TableBodyTag3. A disabled
		// button elsewhere gets "ui-form-btn disabled".
		if (this.getParent() instanceof TableBodyTag3) {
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
