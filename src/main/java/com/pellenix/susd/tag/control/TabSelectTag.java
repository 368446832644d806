/*
 * Renders a set of choices as a ul of clickable li entries, followed by a hidden input that holds
 * the current value. All markup is printed in doStartTag and the body is skipped. Each li calls
 * the page function tagSelect with its key. The li whose key equals fieldvalue's string form gets
 * class "select". A non-empty value that matches no key adds one extra item using the value as key
 * and text. The ul class joins getDefaultCss with css.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.tag.data.ItemData;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * tab选项标签
 */
public class TabSelectTag extends ControlTag {
	private static final long serialVersionUID = -83194830706332873L;
	private List<ItemData> list;
	private Object fieldvalue;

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
		sb.append("<ul");
		// getDefaultCss is overridable, so a null result is treated as empty before css is
		// appended.
		String className = getDefaultCss();
		if (className == null) {
			className = "";
		}
		if (!StringHelper.isEmpty(getCss())) {
			className += " " + getCss();
		}
		// trim drops the leading space when the default is empty: "" plus " tabs" becomes "tabs",
		// and an all-empty result writes no class attribute.
		className = className.trim();
		if (!StringHelper.isEmpty(className)) {
			sb.append(" class=\"").append(className).append("\"");
		}
		sb.append(">");
		String strV = getStringValue(getFieldvalue());
		boolean selected = false;
		if (list != null) {
			for (ItemData item : list) {
				if (appendItem(sb, item, strV)) {
					selected = true;
				}
			}
		}
		if (!selected && !StringHelper.isEmpty(strV)) {
			// The value is both key and text, so appendItem marks this item "select".
			appendItem(sb, new ItemData(strV, strV), strV);
		}
		// The hidden input carries the id, name, value and handlers, so the chosen key travels
		// with the form under this control's name.
		sb.append("<div class=\"clear\"></div></ul><input type=\"hidden\" ");
		if (!StringHelper.isEmpty(getId())) {
			sb.append(" id=\"").append(getId()).append("\"");
		}
		if (!StringHelper.isEmpty(getName())) {
			sb.append(" name=\"").append(getName()).append("\"");
		}
		if (!StringHelper.isEmpty(strV)) {
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(strV)).append("\"");
		}
		if (!StringHelper.isEmpty(getOnchange())) {
			sb.append(" onchange=\"").append(getOnchange()).append("\"");
		}
		if (!StringHelper.isEmpty(getOnclick())) {
			sb.append(" onclick=\"").append(getOnclick()).append("\"");
		}
		sb.append("/>");
		print(sb);
		// SKIP_BODY: any tag body is ignored, since everything is printed above.
		return SKIP_BODY;
	}

	/**
	 * Returns true when this item's key equals strV. The caller ORs these results to decide
	 * whether a fallback item is needed.
	 */
	private boolean appendItem(StringBuffer sb, ItemData item, String strV) {
		boolean selected = false;
		sb.append("<li onclick=\"tagSelect(this,'").append(StringHelper.parseHtmlValue(item.getKey())).append("')\"");
		if (strV != null && strV.equals(item.getKey())) {
			sb.append(" class=\"select\"");
			selected = true;
		}
		sb.append("><a href=\"#\">").append(StringHelper.parseHtmlText(item.getValue())).append("</a></li>");
		return selected;
	}

	@Override
	protected String getDefaultCss() {
		return "nav";
	}
}
