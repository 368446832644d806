/*
 * Renders a select with the same two-stage selection as the wrapped variant, but without wrapper
 * divs. The label goes straight before the select, and when type is "combobox" an input and icon
 * follow it directly. doStartTag prints the label and select start tag, and the body is included.
 * doEndTag matches fieldvalue against keys, then fieldtext (or the value) against display texts.
 * When exists is set and nothing matched, it adds a selected fallback option. Finally it closes
 * the select and prints the combobox input and required marker.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.tag.data.ItemData;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * 页面select标签
 */
public class SelectTag3 extends ControlTag {
	private static final long serialVersionUID = 8265343069056832943L;
	private static final String TYPE_COMBOBOX = "combobox";
	private List<ItemData> list;
	private Object fieldvalue;
	private boolean exists = false;//值是否存在
	private Object fieldtext;
	private String type;
	private String labelstyle;

	public String getLabelstyle() {
		return labelstyle;
	}

	public void setLabelstyle(String labelstyle) {
		this.labelstyle = labelstyle;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getFieldtext() {
		return fieldtext;
	}

	public void setFieldtext(Object fieldtext) {
		this.fieldtext = fieldtext;
	}

	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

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
		StringBuffer sb = new StringBuffer();
		if (!StringHelper.isEmpty(getLabel())) {
			sb.append("<label for='").append(getId()).append("'");
			if (!StringHelper.isEmpty(getLabelstyle())) {
				sb.append(" style='").append(getLabelstyle()).append("'");
			}
			sb.append(">").append(getLabel()).append("</label>");
		}
		sb.append("<select").append(buildAttribute()).append(">");
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		boolean selected = false;
		String strV = super.getStringValue(getFieldvalue());
		String strT = super.getStringValue(getFieldtext());
		StringBuffer sb = new StringBuffer();
		if (list != null) {
			// Options are printed here only if some key equals the value; otherwise the text
			// branch below prints them, so each item appears once.
			if (!StringHelper.isEmpty(strV)) {
				for (ItemData item : list) {
					if (strV.equals(item.getKey())) {
						selected = true;
						break;
					}
				}
				if (selected) {
					for (ItemData item : list) {
						sb.append("<option value=\"").append(StringHelper.parseHtmlValue(item.getKey())).append("\"");
						if (strV.equals(item.getKey())) {
							sb.append(" selected");
							// The matched item's text becomes strT, so the combobox input shows
							// the item label.
							strT = item.getValue();
						}
						sb.append(">").append(StringHelper.parseHtmlText(item.getValue())).append("</option>");
					}
				}
			}
			if (!selected) {
				// Example: no fieldtext and value "Red" with item ("r","Red") makes strT "Red",
				// which selects key "r" by its text.
				if (StringHelper.isEmpty(strT)) {
					strT = strV;
				}
				for (ItemData item : list) {
					sb.append("<option value=\"").append(StringHelper.parseHtmlValue(item.getKey())).append("\"");
					if (strT != null && strT.equals(item.getValue())) {
						sb.append(" selected");
						selected = true;
					}
					sb.append(">").append(StringHelper.parseHtmlText(item.getValue())).append("</option>");
				}
			}
		}
		// An empty value borrows the text, so a fallback option can still carry something.
		if (StringHelper.isEmpty(strV)) {
			strV = strT;
		}
		// The fallback is added only with exists set, nothing selected and a non-empty value. Its
		// text falls back to the value when no text exists.
		if (isExists() && !selected && !StringHelper.isEmpty(strV)) {
			if (StringHelper.isEmpty(strT)) {
				strT = strV;
			}
			sb.append("<option value=\"").append(StringHelper.parseHtmlValue(strV)).append("\" selected").append(">").append(StringHelper.parseHtmlText(strT)).append("</option>");
		}
		sb.append("</select>");
		if (TYPE_COMBOBOX.equals(getType())) {
			sb.append("<input");
			// The input value is the resolved text. It is left off when that text is empty.
			if (!StringHelper.isEmpty(strT)) {
				sb.append(" value=\"").append(StringHelper.parseHtmlValue(strT)).append("\"");
			}
			if (!StringHelper.isEmpty(getStyle())) {
				sb.append(" style=\"").append(getStyle()).append("\"");
			}
			if (isReadonly() || isDisabled()) {
				sb.append(" readonly");
			}
			sb.append("/><s class='iconAutoComplete'></s>");
		}
		if (!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")) {
			sb.append("<span class='required'>*</span>");
		}
		print(sb);
		return EVAL_PAGE;
	}
}
