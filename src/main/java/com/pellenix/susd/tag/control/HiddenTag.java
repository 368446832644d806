/*
 * Writes a single hidden input with the attributes the parent tag builds and, when the converted
 * field value is not empty, a value attribute; there is no label or wrapper, and the body is
 * skipped.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

public class HiddenTag extends ControlTag {
	private static final long serialVersionUID = -4981659872922457080L;
	private Object fieldvalue;

	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"hidden\"").append(super.buildAttribute());
		String strV = StringHelper.parseHtmlValue(super.getStringValue(this.getFieldvalue()));
		if (!StringHelper.isEmpty(strV))
			sb.append(" value=\"").append(strV).append("\"");
		sb.append("/>");
		super.print(sb);
		return SKIP_BODY;
	}
}
