/*
 * Renders a password input wrapped in a span, with an optional label before it and an asterisk
 * after it when the validate rule starts with "*".
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

/**
 * 密码框
 */
public class PasswordTag extends ControlTag {
	
	private static final long serialVersionUID = -798045849640690636L;

	/**
	 * 文本框的值
	 */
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
		if(!StringHelper.isEmpty(this.getLabel())){
			sb.append("<label>").append(this.getLabel()).append("</label>");
		}
		sb.append("<input type=\"password\"").append(this.buildAttribute());
		// The value is written only when its string form is not empty, and it is escaped for the
		// double-quoted attribute.
		String strV = super.getStringValue(this.getFieldvalue());
		if(!StringHelper.isEmpty(strV)){
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(strV)).append("\"");
		}
		sb.append("/>");
		if(!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")){
			sb.append("<em>*</em>");
		}
		sb.append("</span>");
		this.print(sb);
		return SKIP_BODY;
	}
}
