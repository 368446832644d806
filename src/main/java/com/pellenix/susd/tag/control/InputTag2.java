/*
 * Renders one form field whose markup follows a type attribute: an optional label tied to the id,
 * two nested divs whose class list encodes the type, readonly state and extra css, then the field
 * itself and an optional icon or unit. setType normalises the name against TYPES, and doStartTag
 * chooses the wrapper class and one of three helpers, which write the autocomplete, date and
 * textarea variants into the same buffer. A validate rule starting with "*" adds a required marker
 * after the wrapper.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class InputTag2 extends ControlTag {

	private static final long serialVersionUID = -6390338247563510378L;
	/**
	 * 普通输入文本
	 */
	private static final String TYPE_TEXT = "text";
	/**
	 * 自动完成输入文本
	 */
	private static final String TYPE_AUTOCOMPLETE = "autocomplete";
	/**
	 * 日期
	 */
	private static final String TYPE_DATE = "date";
	/**
	 * 日期时间
	 */
	private static final String TYPE_DATETIME = "datetime";
	/**
	 * grid形式的下拉框
	 */
	private static final String TYPE_COMBOGRID = "combogrid";
	/**
	 * 温度
	 */
	private static final String TYPE_TEMPERATURE = "temperature";
	/**
	 * 密码
	 */
	private static final String TYPE_PASSWORD = "password";
	/**
	 * 不可见
	 */
	private static final String TYPE_HIDDEN = "hidden";
	/**
	 * 多行文本
	 */
	private static final String TYPE_TEXTAREA = "textarea";
	/**
	 * Maps each accepted lower-case type name to its canonical constant, with "auto" as an alias
	 * for "autocomplete"; setType turns any name not listed here into "text".
	 */
	private static final Map<String, String> TYPES = new HashMap<String, String>();
	static {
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

	private Object fieldvalue;
	private Object fielddisplay;
	/**
	 * Starts as "text", so a tag without a type attribute renders a plain text input.
	 */
	private String type = TYPE_TEXT;
	private String labelstyle;
	private String title;
	private String defaultvalue;

	public String getDefaultvalue() {
		return defaultvalue;
	}

	public void setDefaultvalue(String defaultvalue) {
		this.defaultvalue = defaultvalue;
	}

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

	/**
	 * Null becomes an empty string and the name is lowercased before lookup, e.g. "Auto" gives
	 * "autocomplete" and "number" gives "text", so getType only returns a value from TYPES.
	 */
	public void setType(String type) {
		if (type == null)
			type = "";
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
		if (!StringHelper.isEmpty(getLabel())) {
			sb.append("<label for='").append(getId()).append("'");
			if (!StringHelper.isEmpty(getLabelstyle())) {
				sb.append(" style='").append(getLabelstyle()).append("'");
			}
			sb.append(">").append(getLabel()).append("</label>");
		}
		// Classes are added in the order type marker, readonly, css; e.g. a readonly date field
		// with css "w100" gets "inputCover datePickerInput readonly w100".
		sb.append("<div class='inputCover");
		if (TYPE_AUTOCOMPLETE.equals(getType())) {
			sb.append(" autoCompleteInput");
		} else if (TYPE_DATE.equals(getType()) || TYPE_DATETIME.equals(getType())) {
			sb.append(" datePickerInput");
		} else if (TYPE_COMBOGRID.equals(getType())) {
			sb.append(" comboGridInput");
		} else if (TYPE_TEXTAREA.equals(getType())) {
			sb.append(" textAreaOneLine");
		}
		if (isReadonly()) {
			sb.append(" readonly");
		}
		if (!StringHelper.isEmpty(getCss())) {
			sb.append(" ").append(getCss());
		}
		sb.append("'><div class='inputCoverCnt'>");
		String fieldValue = StringHelper.parseHtmlValue(super.getStringValue(getFieldvalue()));
		if (TYPE_AUTOCOMPLETE.equals(getType())) {
			appendAutocompleteHtml(sb, fieldValue);
		} else if (TYPE_DATE.equals(getType()) || TYPE_DATETIME.equals(getType())) {
			appendDateHtml(sb, fieldValue);
		} else if (TYPE_TEXTAREA.equals(getType())) {
			appendTextarea(sb, fieldValue);
		} else {
			// Combogrid, temperature and text all render as a text input here; only hidden and
			// password keep their own input type.
			String typeStr = getType();
			if (!TYPE_HIDDEN.equals(typeStr) && !TYPE_PASSWORD.equals(typeStr)) {
				typeStr = TYPE_TEXT;
			}
			sb.append("<input type='").append(typeStr).append("'").append(this.buildAttribute("class"));
			if (!StringHelper.isEmpty(fieldValue))
				sb.append(" value=\"").append(fieldValue).append("\"");
			sb.append("/>");
		}
		// 右侧的图标
		if (TYPE_COMBOGRID.equals(getType())) {
			// The icon's onclick focuses and clicks its previous sibling, the input written just
			// before it.
			sb.append("<s class='iconComboGrid'");
			sb.append(" onclick='$(this).prev().focus().click();'");
			sb.append("></s>");
		} else if (TYPE_TEMPERATURE.equals(getType())) {
			// Temperature fields show a degree Celsius unit after the input.
			sb.append("℃");
		}
		sb.append("</div></div>");
		if (!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")) {
			sb.append("<span class='required'>*</span>");
		}
		super.print(sb);
		return SKIP_BODY;
	}

	/**
	 * Writes a hidden input carrying id, name, value and validation, then a visible text input
	 * showing the display text, so the submitted field holds the value while the user sees the
	 * display. The display falls back to the value when fielddisplay is empty. vmsg falls back to
	 * the label and is omitted when both are empty.
	 */
	private void appendAutocompleteHtml(StringBuffer sb, String fieldValue) {
		String fieldDisplay = StringHelper.parseHtmlValue(super.getStringValue(getFielddisplay()));
		if (StringHelper.isEmpty(fieldDisplay)) {
			fieldDisplay = fieldValue;
		}
		sb.append("<input type='hidden'");
		if (!StringHelper.isEmpty(super.getId()))
			sb.append(" id=\"").append(super.getId()).append("\"");
		if (!StringHelper.isEmpty(super.getName()))
			sb.append(" name=\"").append(super.getName()).append("\"");
		if (!StringHelper.isEmpty(fieldValue))
			sb.append(" value=\"").append(fieldValue).append("\"");
		if (!StringHelper.isEmpty(super.getValidate())) {
			sb.append(" validate=\"").append(super.getValidate()).append("\"");
			String msg = getVmsg();
			if (StringHelper.isEmpty(msg)) {
				msg = getLabel();
			}
			if (!StringHelper.isEmpty(msg)) {
				sb.append(" vmsg=\"").append(msg).append("\"");
			}
		}
		sb.append("/>");
		sb.append("<input type='text'").append(this.buildAttribute("id", "name", "class", "validate"));
		if (!StringHelper.isEmpty(fieldDisplay))
			sb.append(" value=\"").append(fieldDisplay).append("\"");
		sb.append("/>");
		sb.append("<s class='iconAutoComplete'></s>");
	}

	/**
	 * The format is "yyyy-mm-dd", with " hh:mi:ss" added for datetime. The tag's own onfocus runs
	 * first, then the picker init; e.g. datetime with onfocus "check()" and defaultvalue "today"
	 * gives check();$(this).susdDatepickerInit('yyyy-mm-dd hh:mi:ss','today');. The icon runs the
	 * same init on the input before it.
	 */
	private void appendDateHtml(StringBuffer sb, String fieldValue) {
		sb.append("<input type='text'").append(this.buildAttribute("class", "onfocus"));
		String format = "yyyy-mm-dd";
		if (TYPE_DATETIME.equals(getType())) {
			format += " hh:mi:ss";
		}
		sb.append(" onfocus=\"");
		if (!StringHelper.isEmpty(getOnfocus())) {
			sb.append(getOnfocus()).append(";");
		}
		sb.append("$(this).susdDatepickerInit('").append(format).append("','").append(StringHelper.replaceNull(getDefaultvalue())).append("');");// defaultvalue表示默认值
		sb.append("\"");
		if (!StringHelper.isEmpty(fieldValue))
			sb.append(" value=\"").append(fieldValue).append("\"");
		sb.append("/>");
		sb.append("<s class='iconDatePicker' onclick=\"$(this)");
		sb.append(".prev().susdDatepickerInit('").append(format).append("','").append(StringHelper.replaceNull(getDefaultvalue())).append("');");// defaultvalue表示默认值
		sb.append("\"></s>");
	}

	/**
	 * The value goes between the tags as content rather than into a value attribute, and onfocus
	 * runs the tag's own handler before calling susdTextareaInit with the title.
	 */
	private void appendTextarea(StringBuffer sb, String fieldValue) {
		sb.append("<textarea").append(this.buildAttribute("class", "onfocus"));
		sb.append(" onfocus=\"");
		if (!StringHelper.isEmpty(getOnfocus())) {
			sb.append(getOnfocus()).append(";");
		}
		sb.append("$(this).susdTextareaInit('").append(StringHelper.replaceNull(getTitle())).append("');");
		sb.append("\">");
		if (!StringHelper.isEmpty(fieldValue))
			sb.append(fieldValue);
		sb.append("</textarea>");
	}

}
