/*
 * Renders a select control across the JSP tag cycle. doStartTag prints a span, an optional label
 * and the select start tag; the tag body is then included; doEndTag prints one option per list
 * item and closes the select and span. An option is selected when its key equals fieldvalue's
 * string form. If no key matches a non-empty value, one more selected option is added with that
 * value as both value and text.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.tag.data.ItemData;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * 页面select标签
 */
public class SelectTag extends ControlTag {
	private static final long serialVersionUID = 8265343069056832943L;
	private List<ItemData> list;
	private Object fieldvalue;

	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public List<ItemData> getList() {
		return list;
	}

	public void setList(List<ItemData> list) {
		this.list = list;
	}

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<span>");
		if (!StringHelper.isEmpty(getLabel())) {
			sb.append("<label>").append(getLabel()).append("</label>");
		}
		sb.append("<select").append(buildAttribute()).append(">");
		print(sb);
		// Body output lands between the select start tag and the options that doEndTag writes.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		boolean selected = false;
		String strV = super.getStringValue(getFieldvalue());
		StringBuffer sb = new StringBuffer();
		if (list != null) {
			for (ItemData item : list) {
				sb.append("<option value=\"").append(StringHelper.parseHtmlValue(item.getKey())).append("\"");
				if (strV != null && strV.equals(item.getKey())) {
					sb.append(" selected");
					selected = true;
				}
				sb.append(">").append(StringHelper.parseHtmlText(item.getValue())).append("</option>");
			}
		}
		// Example: value "9" with keys "1" and "2" matches nothing, so an option "9" is added as
		// selected. An empty value adds nothing.
		if (!selected && !StringHelper.isEmpty(strV)) {
			sb.append("<option value=\"").append(StringHelper.parseHtmlValue(strV)).append("\" selected").append(">").append(StringHelper.parseHtmlText(strV)).append("</option>");
		}
		sb.append("</select>");
		// The required marker depends only on validate starting with "*".
		if (!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")) {
			sb.append("<em>*</em>");
		}
		sb.append("</span>");
		print(sb);
		return EVAL_PAGE;
	}
}
