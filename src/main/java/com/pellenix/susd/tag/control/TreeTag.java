/*
 * Renders a tree as nested ul/li markup, followed by a script that calls loadTree on the element
 * found by id, with the source string when one is set. doStartTag prints a span, an optional label
 * and the root ul start tag, and the body is included. doEndTag writes the items from fieldvalue
 * depth-first in list order, closes the ul and span, then prints the script.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.tag.data.TreeItem;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * 树tag
 */
public class TreeTag extends ControlTag {
	private static final long serialVersionUID = 3282115699557485436L;
	private List<TreeItem> fieldvalue;
	private String source;

	public List<TreeItem> getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(List<TreeItem> fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<span>");
		if (!StringHelper.isEmpty(getLabel())) {
			sb.append("<label>").append(getLabel()).append("</label><br/>");
		}
		sb.append("<ul").append(buildAttribute());
		sb.append(">");
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer();
		appendItems(sb, getFieldvalue());
		sb.append("</ul>");
		sb.append("</span>");
		// The selector is "#" plus getId(), so the ul needs that id for loadTree to find it.
		sb.append("<script>loadTree($('#").append(getId()).append("')");
		if (!StringHelper.isEmpty(getSource())) {
			sb.append(",'").append(getSource()).append("'");
		}
		sb.append(");</script>");
		print(sb);
		return EVAL_PAGE;
	}

	/**
	 * Recurses into each item's children, depth-first. A null list ends that branch.
	 */
	private void appendItems(StringBuffer sb, List<TreeItem> items) {
		if (items == null) {
			return;
		}
		for (TreeItem it : items) {
			sb.append("<li");
			if (!StringHelper.isEmpty(it.getId())) {
				sb.append(" id=\"").append(it.getId()).append("\"");
			}
			if(it.isHasChildren()){
				sb.append(" class=\"hasChildren\"");
			}
			// replaceNull is applied to the item text before it is written.
			sb.append(">").append(StringHelper.replaceNull(it.getText()));
			// An item flagged hasChildren gets a nested ul even without a children list. Example:
			// hasChildren true with null children gives an li with class "hasChildren", its text,
			// then an empty ul.
			if (it.getChildren() != null || it.isHasChildren()) {
				sb.append("<ul>");
				appendItems(sb, it.getChildren());
				sb.append("</ul>");
			}
			sb.append("</li>");
		}
	}
}
