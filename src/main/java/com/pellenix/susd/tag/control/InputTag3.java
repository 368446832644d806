/*
 * Renders one form input as HTML from a JSP tag, choosing the markup by the stored type:
 * autocomplete gives a hidden value input, a visible display input and an icon; date and datetime
 * give a text input wired to a date picker; textarea gives a textarea; every other type gives a
 * plain input. doStartTag writes an optional label, then the type-specific control, then a
 * combogrid or temperature suffix and a required marker, prints it all at once and skips the body.
 * The type field starts as text, so setType must run before rendering for any other type.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 输入框
 */
public class InputTag3 extends ControlTag {
	
	private static final long serialVersionUID = -6390338247563510378L;
	
	private static final String TYPE_TEXT = "text";
	private static final String TYPE_AUTOCOMPLETE = "autocomplete";
	private static final String TYPE_DATE = "date";
	private static final String TYPE_DATETIME = "datetime";
	private static final String TYPE_COMBOGRID = "combogrid";
	private static final String TYPE_TEMPERATURE = "temperature";
	private static final String TYPE_PASSWORD = "password";
	private static final String TYPE_HIDDEN = "hidden";
	private static final String TYPE_TEXTAREA = "textarea";
	
	/**
	 * 可接受类型
	 */
	private static final Map<String, String> TYPES = new HashMap<String, String>();
	static{
		// Keys are the lowercase names setType accepts and values are the canonical types it
		// stores, so the alias "auto" resolves to autocomplete.
		TYPES.put(TYPE_TEXT, TYPE_TEXT);
		TYPES.put(TYPE_AUTOCOMPLETE, TYPE_AUTOCOMPLETE);
		TYPES.put("auto", TYPE_AUTOCOMPLETE);
		TYPES.put(TYPE_DATE, TYPE_DATE);
		TYPES.put(TYPE_DATETIME, TYPE_DATETIME);
		TYPES.put(TYPE_COMBOGRID, TYPE_COMBOGRID);
		TYPES.put(TYPE_TEMPERATURE, TYPE_TEMPERATURE);
		TYPES.put(TYPE_PASSWORD, TYPE_PASSWORD);
		TYPES.put(TYPE_HIDDEN, TYPE_HIDDEN);
		TYPES.put(TYPE_TEXTAREA, TYPE_TEXTAREA);
	}
	
	/**
	 * 文本框的值
	 */
	private Object fieldvalue;
	
	/**
	 * 文本框的显示值(用于模糊匹配类型)
	 */
	private Object fielddisplay;
	
	/**
	 * 输入框类型
	 */
	private String type = TYPE_TEXT;
	
	/**
	 * label样式
	 */
	private String labelstyle;
	
	/**
	 * 标题(文本框类型为textarea时使用)
	 */
	private String title;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	

	public Object getFielddisplay() {
		return fielddisplay;
	}

	public void setFielddisplay(Object fielddisplay) {
		this.fielddisplay = fielddisplay;
	}

	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		// Null becomes empty and the name is lowercased before lookup, and any name missing from
		// TYPES falls back to text; for example "AUTO" is stored as autocomplete, while "number"
		// is stored as text.
		if (type == null) {
			type = "";
		}
		type = type.toLowerCase();
		this.type = TYPES.containsKey(type) ? TYPES.get(type) : TYPE_TEXT;
	}
	
	public String getLabelstyle() {
		return labelstyle;
	}

	public void setLabelstyle(String labelstyle) {
		this.labelstyle = labelstyle;
	}

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer();
		if(!StringHelper.isEmpty(getLabel())){
			sb.append("<label for='").append(getId()).append("'");
			if (!StringHelper.isEmpty(getLabelstyle())) {
				sb.append(" style='").append(getLabelstyle()).append("'");
			}
			sb.append(">").append(getLabel()).append("</label>");
		}
		
		// The value is converted to a string once here and shared by every branch below.
		String fieldValue = super.getStringValue(getFieldvalue());
		//模糊匹配
		if(TYPE_AUTOCOMPLETE.equals(this.getType())){
			appendAutocompleteHtml(sb, fieldValue);
		}
		//日期型
		else if(TYPE_DATE.equals(this.getType()) || TYPE_DATETIME.equals(this.getType())){
			appendDateHtml(sb, fieldValue);
		}
		//大文本框
		else if(TYPE_TEXTAREA.equals(this.getType())){
			appendTextarea(sb, fieldValue);
		}
		else{
			String typeStr = this.getType();
			// Only hidden and password keep their own input type; text, combogrid and temperature
			// all render as a text input and differ only in the suffix added below.
			if(!TYPE_HIDDEN.equals(typeStr) && !TYPE_PASSWORD.equals(typeStr)){
				typeStr = TYPE_TEXT;
			}
			sb.append("<input type='").append(typeStr).append("'")
					.append(this.buildAttribute());
			if (!StringHelper.isEmpty(fieldValue)) {
				sb.append(" value=\"").append(StringHelper.parseHtmlValue(fieldValue)).append("\"");
			}
			sb.append("/>");
		}
		
		// Suffixes come right after the control, so the combogrid icon or the Celsius sign sits
		// directly after the input.
		if(TYPE_COMBOGRID.equals(this.getType())){
			sb.append("<s class='iconComboGrid'></s>");
		}
		else if(TYPE_TEMPERATURE.equals(this.getType())){
			sb.append("\u2103");
		}
		
		// A validate rule starting with "*" marks the field required and adds a visible asterisk
		// after the control.
		if(!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")){
			sb.append("<span class='required'>*</span>");
		}
		
		this.print(sb);
		return SKIP_BODY;
	}
	
	private void appendAutocompleteHtml(StringBuffer sb, String fieldValue){
		String fieldDisplay = super.getStringValue(this.getFielddisplay());
		// The visible text falls back to the stored value when no display value is given, so a
		// field with only a value still shows something.
		if(StringHelper.isEmpty(fieldDisplay)){
			fieldDisplay=fieldValue;
		}
		// The hidden input carries the submitted value with id, name and validation, while the
		// text input after it shows only the display text; the names passed to buildAttribute
		// below are the ones already written here.
		sb.append("<input type='hidden'");
		if(!StringHelper.isEmpty(this.getId())){
			sb.append(" id=\"").append(this.getId()).append("\"");
		}
		if(!StringHelper.isEmpty(this.getName())){
			sb.append(" name=\"").append(this.getName()).append("\"");
		}
		if (!StringHelper.isEmpty(fieldValue)) {
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(fieldValue)).append("\"");
		}
		if(!StringHelper.isEmpty(getValidate())){
			sb.append(" validate=\"").append(this.getValidate()).append("\"");
			String msg = this.getVmsg();
			// The validation message falls back to the label when vmsg is empty, and it is omitted
			// if both are empty.
			if(StringHelper.isEmpty(msg)){
				msg = this.getLabel();
			}
			if(!StringHelper.isEmpty(msg)){
				sb.append(" vmsg=\"").append(msg).append("\"");
			}
		}
		sb.append("/><input type='text'");
		sb.append(this.buildAttribute("id", "name", "validate"));
		if (!StringHelper.isEmpty(fieldDisplay)) {
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(fieldDisplay)).append("\"");
		}
		sb.append("/><s class='iconAutoComplete'></s>");
	}
	
	private void appendDateHtml(StringBuffer sb, String fieldValue){
		sb.append("<input type='text'").append(this.buildAttribute("onfocus"));
		
		// The picker format grows from date to datetime by appending a time part, so datetime
		// passes "yyyy-mm-dd hh:mi:ss".
		String format = "yyyy-mm-dd";
		if(TYPE_DATETIME.equals(this.getType())){
			format += " hh:mi:ss";
		}
		
		// onfocus is named in the buildAttribute call above and written here instead: the caller's
		// handler runs first, then a semicolon, then the picker setup; for example, onfocus
		// "check()" gives onfocus="check();$(this).susdDatepickerInit('yyyy-mm-dd');".
		sb.append(" onfocus=\"");
		if(!StringHelper.isEmpty(this.getOnfocus())){
			sb.append(this.getOnfocus()).append(";");
		}
		sb.append("$(this).susdDatepickerInit('").append(format).append("');\"");
		if (!StringHelper.isEmpty(fieldValue)) {
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(fieldValue)).append("\"");
		}
		// The icon uses prev() to reach the input written just before it, so nothing may be
		// inserted between the two.
		sb.append("/><s class='iconDatePicker' onclick=\"$(this).prev().susdDatepickerInit('")
				.append(format).append("');\"></s>");
	}
	
	private void appendTextarea(StringBuffer sb, String fieldValue){
		sb.append("<textarea").append(this.buildAttribute("onfocus"));
		// As with dates, the caller's onfocus is merged ahead of the textarea setup, which
		// receives the title as its argument.
		sb.append(" onfocus=\"");
		if(!StringHelper.isEmpty(this.getOnfocus())){
			sb.append(this.getOnfocus()).append(";");
		}
		sb.append("$(this).susdTextareaInit('")
			.append(StringHelper.replaceNull(getTitle())).append("');\">");
		// The escaped value goes between the tags as content, not as a value attribute.
		if (!StringHelper.isEmpty(fieldValue)) {
			sb.append(StringHelper.parseHtmlValue(fieldValue));
		}
		sb.append("</textarea>");
	}
}
