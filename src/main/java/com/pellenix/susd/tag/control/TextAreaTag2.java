/*
 * Renders a textarea inside an outer "inputCover textareaCover" div and an inner "inputCoverCnt"
 * div. The label sits between the two. doStartTag prints the wrappers, label, textarea start tag
 * and initial text from fieldvalue, the body is included, and doEndTag closes the textarea and
 * both divs. The required marker goes inside the label when a label exists, and after the wrappers
 * otherwise.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

/**
 * 页面textarea标签
 */
public class TextAreaTag2 extends ControlTag {
	private static final long serialVersionUID = -1616805292981983463L;
	private String cols;
	private String rows;
	private Object fieldvalue;

	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public String getCols() {
		return cols;
	}

	public void setCols(String cols) {
		this.cols = cols;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	@Override
	public int doStartTag() throws JspException {
		String strV = super.getStringValue(getFieldvalue());
		StringBuffer sb = new StringBuffer("<div class='inputCover textareaCover");
		// Only readonly adds the readonly class here; disabled does not.
		if (isReadonly()) {
			sb.append(" readonly");
		}
		if (!StringHelper.isEmpty(getCss())) {
			sb.append(" " + getCss());
		}
		sb.append("'>");
		if (!StringHelper.isEmpty(getLabel())) {
			sb.append("<label for='").append(getId()).append("'>");
			sb.append(getLabel());
			// When a label is present the "*" marker is placed inside it, and doEndTag then skips
			// its own marker.
			if (!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")) {
				sb.append("<span class='required'>*</span>");
			}
			sb.append("</label>");
		}
		sb.append("<div class='inputCoverCnt'><textarea").append(buildAttribute("class"));
		if (!StringHelper.isEmpty(getCols())) {
			sb.append(" cols=\"").append(getCols()).append("\"");
		}
		if (!StringHelper.isEmpty(getRows())) {
			sb.append(" rows=\"").append(getRows()).append("\"");
		}
		sb.append(">");
		if (!StringHelper.isEmpty(strV)) {
			sb.append(StringHelper.parseHtmlText(strV));
		}
		print(sb);
		// Body output is added to the textarea content, after the fieldvalue text.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer("</textarea></div></div>");
		// This mirrors the check in doStartTag, so with validate "*..." the marker is printed
		// exactly once, inside the label or here.
		if (StringHelper.isEmpty(getLabel()) && !StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")) {
			sb.append("<span class='required'>*</span>");
		}
		print(sb);
		return EVAL_PAGE;
	}
}
