/*
 * Renders a multi-select list wrapped in a span, split across the start and end of the tag.
 * doStartTag prints the label and the opening select and lets the tag body follow it. doEndTag
 * prints the options from list, marks those whose keys match fieldvalue and closes the select. Any
 * values in fieldvalue that match no option are still shown as extra selected options, so a stored
 * selection stays visible.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.tag.data.ItemData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 多选下拉框
 */
public class MultipleSelectTag extends ControlTag {

	private static final long serialVersionUID = -5593994952298655890L;

	private List<ItemData> list;
	private List<Object> fieldvalue;
	private int size;

	public List<ItemData> getList() {
		return list;
	}

	public void setList(List<ItemData> list) {
		this.list = list;
	}

	public List<Object> getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(List<Object> fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<span>");
		if (!StringHelper.isEmpty(this.getLabel())) {
			sb.append("<label>").append(this.getLabel()).append("</label>");
		}
		sb.append("<select multiple").append(this.buildAttribute());
		if (this.getSize() > 0) {
			sb.append(" size=\"").append(this.getSize()).append("\"");
		}
		sb.append(">");
		this.print(sb);
		// The body is included right after the opening select, ahead of the options written in
		// doEndTag.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		// Selected values are keyed by their string form, so duplicates in fieldvalue collapse to
		// one entry.
		Map<String, String> mapV = new HashMap<String, String>();
		if (fieldvalue != null) {
			for (Object obj : fieldvalue) {
				String strV = super.getStringValue(obj);
				mapV.put(strV, strV);
			}
		}

		StringBuffer sb = new StringBuffer();
		if (list != null) {
			for (ItemData item : list) {
				sb.append("<option value=\"").append(StringHelper.parseHtmlValue(item.getKey())).append("\"");
				// Removing the match both marks this option selected and leaves in mapV only the
				// values absent from list; a later option with the same key is then not selected.
				if (mapV.remove(item.getKey()) != null) {
					sb.append(" selected");
				}
				sb.append(">").append(StringHelper.parseHtmlText(item.getValue())).append("</option>");
			}
		}
		// 列表中未出现的值追加为选中项
		Iterator<String> it = mapV.keySet().iterator();
		// Leftover values come out in unspecified HashMap order, each using the value as both key
		// and text.
		while (it.hasNext()) {
			String strV = it.next();
			sb.append("<option value=\"").append(StringHelper.parseHtmlValue(strV)).append("\" selected").append(">").append(StringHelper.parseHtmlText(strV)).append("</option>");
		}

		sb.append("</select>");
		// The required asterisk goes after the select, inside the span.
		if (!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")) {
			sb.append("<em>*</em>");
		}
		sb.append("</span>");
		this.print(sb);
		return EVAL_PAGE;
	}
}
