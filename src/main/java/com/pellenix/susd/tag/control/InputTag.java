/*
 * Renders a text input inside a span, preceded by a label when one is set and followed by an em
 * asterisk when the validate rule starts with "*". The field value is converted by the parent tag,
 * passed through StringHelper.parseHtmlValue and left out when empty; the body is never evaluated.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

public class InputTag extends ControlTag {

	private static final long serialVersionUID = -6390338247563510378L;
	private Object fieldvalue;

	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<span>");
		if (!StringHelper.isEmpty(getLabel()))
			sb.append("<label>").append(getLabel()).append("</label>");
		sb.append("<input type=\"text\"").append(super.buildAttribute());
		String strV = StringHelper.parseHtmlValue(super.getStringValue(this.getFieldvalue()));
		if (!StringHelper.isEmpty(strV))
			sb.append(" value=\"").append(strV).append("\"");
		sb.append("/>");
		if(!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")){
			sb.append("<em>*</em>");
		}
		sb.append("</span>");
		super.print(sb);
		return SKIP_BODY;
	}
	
}
