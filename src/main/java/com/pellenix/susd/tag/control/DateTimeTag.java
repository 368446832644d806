/*
 * Renders a labelled text input holding the string form of fieldvalue, followed by a required
 * marker when validate starts with an asterisk.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

public class DateTimeTag extends ControlTag {
	private static final long serialVersionUID = -8497869449310020515L;
	
	private Object fieldvalue;
	
	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	@Override
	public int doStartTag() throws JspException {
		// Falls back to the date css class when none is set. The setting stays on the tag and is
		// made before the attributes are built.
		if(StringHelper.isEmpty(this.getCss())) this.setCss("date");
		StringBuffer sb=new StringBuffer("<span>");
		if(!StringHelper.isEmpty(this.getLabel())){
			sb.append("<label>").append(this.getLabel()).append("</label>");
		}
		sb.append("<input type=\"text\"").append(this.buildAttribute());
		String strV = super.getStringValue(this.getFieldvalue());
		// No value attribute is written for a null or empty field value.
		if(!StringHelper.isEmpty(strV)){
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(strV)).append("\"");
		}
		sb.append("/>");
		if((!StringHelper.isEmpty(this.getValidate()))&&(this.getValidate().startsWith("*"))){
			sb.append("<em>*</em>");
		}
		sb.append("</span>");
		this.print(sb);
		return SKIP_BODY;
	}

}
