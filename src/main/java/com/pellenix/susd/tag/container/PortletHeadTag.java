/*
 * Writes the header row of a PortletTag table. doStartTag opens thead and a row, then adds leading
 * cells that match the parent portlet's line-number and selection settings, and lets the body
 * write the column headers. doEndTag closes the row and the thead.
 */
package com.pellenix.susd.tag.container;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class PortletHeadTag extends ContainerTag {

	private static final long serialVersionUID = 3057439013468854669L;

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<thead><tr>");
		Tag tag = getParent();
		if(tag instanceof PortletTag){
			PortletTag portlet = (PortletTag)tag;
			if(portlet.isShowLineNumber())
				sb.append("<th>&nbsp;</th>");
			// A select of 1 or more adds a header cell for the selection column; only a select of
			// 2 or more puts a select-all checkbox in that cell.
			if(portlet.getSelect()>PortletTag.SELECT_NONE){
				sb.append("<th>");
				if(portlet.getSelect()>PortletTag.SELECT_SINGLE)
					sb.append("<input type=\"checkbox\" onclick=\"selectAll(this)\"/>");
				sb.append("</th>");
			}
			this.print(sb);
			return EVAL_BODY_INCLUDE;
		}
		throw new JspException("PortletBody 必须放在   Portlet下 ");
	}

	@Override
	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer("</tr></thead>");
		this.print(sb);
		return EVAL_PAGE;
	}

	@Override
	protected String getDefaultCss() {
		return "";
	}

}
