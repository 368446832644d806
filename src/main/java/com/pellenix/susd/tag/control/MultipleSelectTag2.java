/*
 * Renders a multi-select list inside two div wrappers, split across the start and end of the tag.
 * doStartTag writes the label, then an outer div whose class combines selectCover and selectMul
 * with any css and which carries validate and vmsg, then an inner content div and the opening
 * select, and lets the tag body follow. doEndTag writes the options from list, marking those whose
 * keys appear in fieldvalue. It then adds any unmatched values as extra selected options and
 * closes the select and both divs.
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
public class MultipleSelectTag2 extends ControlTag {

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
		StringBuffer sb = new StringBuffer();
		if (!StringHelper.isEmpty(getLabel())) {
			sb.append("<label for='").append(getId()).append("'>").append(getLabel()).append("</label>");
		}
		// Extra css is appended after a space only when present; for example, css "wide" gives
		// class 'selectCover selectMul wide'.
		sb.append("<div class='selectCover selectMul").append(StringHelper.isEmpty(getCss()) ? "" : (" " + getCss()))
				.append("'");
		// The validation attributes sit on the outer div, not on the select, and the message falls
		// back to the label.
		if (!StringHelper.isEmpty(getValidate())) {
			sb.append(" validate=\"").append(getValidate()).append("\"");
			String msg = getVmsg();
			if (StringHelper.isEmpty(msg)) {
				msg = getLabel();
			}
			if (!StringHelper.isEmpty(msg)) {
				sb.append(" vmsg=\"").append(msg).append("\"");
			}
		}
		sb.append("><div class='selectCoverCnt'>");
		sb.append("<select multiple").append(this.buildAttribute());
		if (this.getSize() > 0) {
			sb.append(" size=\"").append(this.getSize()).append("\"");
		}
		// The select is left open so the body content and the options printed by doEndTag land
		// inside it.
		sb.append(">");
		this.print(sb);
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		// The string forms of fieldvalue are used as keys, so duplicate values collapse to one
		// entry.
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
				// remove marks the matching option selected and drops the value, so only values
				// missing from list remain for the loop below.
				if (mapV.remove(item.getKey()) != null) {
					sb.append(" selected");
				}
				sb.append(">").append(StringHelper.parseHtmlText(item.getValue())).append("</option>");
			}
		}
		// 列表中未出现的值追加为选中项
		Iterator<String> it = mapV.keySet().iterator();
		// Unmatched values are added in unspecified HashMap order, each shown with its value as
		// the text.
		while (it.hasNext()) {
			String strV = it.next();
			sb.append("<option value=\"").append(StringHelper.parseHtmlValue(strV)).append("\" selected").append(">").append(StringHelper.parseHtmlText(strV))
					.append("</option>");
		}

		// This closes the select, then the inner and outer divs opened in doStartTag; the asterisk
		// follows outside them.
		sb.append("</select></div></div>");
		if (!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")) {
			sb.append("<span class='required'>*</span>");
		}
		this.print(sb);
		return EVAL_PAGE;
	}
}
