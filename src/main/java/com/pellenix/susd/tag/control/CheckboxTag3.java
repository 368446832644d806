/*
 * Renders one bare checkbox followed by an optional label tied to it through the tag's id, with no
 * wrapping element.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

public class CheckboxTag3 extends ControlTag {
	private static final long serialVersionUID = -9100980139784414157L;

	private String value;
	private Object fieldvalue;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb=new StringBuffer();
		sb.append("<input type=\"checkbox\"").append(this.buildAttribute());
		if(!StringHelper.isEmpty(this.getValue())){
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(this.getValue())).append("\"");
			// A checkbox with no value is never checked. Otherwise it is checked when value equals
			// fieldvalue's string form, for example value "1" with fieldvalue "1".
			if(this.getValue().equals(this.getStringValue(this.getFieldvalue()))){
				sb.append(" checked");
			}
		}
		sb.append("/>");
		// The label comes after the input here, so the box appears before its text.
		if(!StringHelper.isEmpty(this.getLabel())){
			sb.append("<label for='").append(this.getId()).append("'>");
			sb.append(this.getLabel()).append("</label>");
		}
		this.print(sb);
		return SKIP_BODY;
	}

}
