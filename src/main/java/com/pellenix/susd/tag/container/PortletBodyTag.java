/*
 * Renders the tbody of the enclosing PortletTag's table from that tag's page data. Each item opens
 * a row with an optional line-number cell and an optional radio or checkbox cell, puts the item in
 * page scope under name, and evaluates the body for the remaining cells. A row is closed when the
 * next item starts or when the items run out. With fill above zero, doEndTag pads the page with
 * empty rows.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.common.db.PageEntity;
import com.pellenix.susd.common.reflect.ReflectHelper;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class PortletBodyTag extends ContainerTag {

	private static final long serialVersionUID = -5117984546172387982L;

	private Iterator<?> it;

	private int index = 0;

	private String name;

	private String type;

	private String key;

	private int fill;

	public PortletBodyTag() {
		fill = 0;
	}

	public int getFill() {
		return fill;
	}

	public void setFill(int fill) {
		this.fill = fill;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Only the immediate parent counts; any other parent throws.
	 */
	private PortletTag getPortletTag() throws JspException {
		Tag tag = this.getParent();
		if (tag instanceof PortletTag) {
			return (PortletTag) tag;
		} else {
			throw new JspException("PortletBody 必须放在   Portlet下 ");
		}
	}

	public int doStartTag() throws JspException {
		PageEntity<?> pageData = getPortletTag().getPagedata();
		// Null page data, a null list or an empty list all skip the body.
		if (pageData == null || pageData.getList() == null || pageData.getList().size() == 0) {
			it = null;
		} else {
			it = pageData.getList().iterator();
		}
		print("<tbody>");
		index = 0;
		if (it == null) {
			return SKIP_BODY;
		} else {
			// The first row is printed before the body is pushed. Because EVAL_BODY_AGAIN equals
			// EVAL_BODY_BUFFERED, later rows and body output are buffered.
			return continueNext(it);
		}
	}

	public int doAfterBody() throws JspException {
		return continueNext(it);
	}

	public int doEndTag() throws JspException {
		try {
			// Buffered output exists only when an item was seen. It is written before the padding
			// so rows stay in order.
			if (it != null && bodyContent != null) {
				bodyContent.writeOut(bodyContent.getEnclosingWriter());
			}
			if (fill > 0) {
				PortletTag parent = getPortletTag();
				StringBuffer sb = new StringBuffer();
				if (parent != null && parent.getPagedata() != null) {
					PageEntity<?> pageData = parent.getPagedata();
					int currPno = pageData.getCurPageNumber();
					if (currPno == 0) {
						currPno = 1;
					}
					// Padding starts at the number of rendered rows. With page size 10 and 7 items
					// on page 2, rows numbered 18 to 20 are added, each with the leading cells
					// plus fill empty cells.
					for (int i = index; i < parent.getPagedata().getPageSize(); i++) {
						int lineNo = (currPno * pageData.getPageSize()) - pageData.getPageSize() + i + 1;
						this.appendRowBegin(sb, i % 2 == 1);
						if (parent.isShowLineNumber()) {
							sb.append("<td>").append(lineNo).append("</td>");
						}
						if (parent.getSelect() > PortletTag.SELECT_NONE) {
							sb.append("<td>").append("</td>");
						}
						for (int j = 0; j < fill; j++) {
							sb.append("<td>").append("</td>");
						}
						sb.append("</tr>");
					}
				}
				print(sb);
			}
			print("</tbody>");
		} catch (Exception e) {
			throw new JspTagException(e.getMessage());
		}
		return EVAL_PAGE;
	}

	protected int continueNext(Iterator<?> it) throws JspException {
		if (it.hasNext()) {
			Object next = it.next();
			StringBuffer sb = new StringBuffer();
			// The previous row closes here because the body's cells come after the leading cells.
			if (index > 0) {
				sb.append("</tr>");
			}
			this.appendRowBegin(sb, index % 2 == 1);
			PortletTag parent = this.getPortletTag();
			PageEntity<?> pageData = parent.getPagedata();
			if (parent.isShowLineNumber()) {
				// Numbering runs across pages. On page 3 with size 10, index 4 is numbered 25, and
				// page 0 counts as page 1.
				sb.append("<td>").append(((pageData.getCurPageNumber() == 0 ? 1 : pageData.getCurPageNumber()) * pageData.getPageSize()) - pageData.getPageSize() + index + 1).append("</td>");
			}
			// SELECT_NONE adds no cell, SELECT_SINGLE adds a radio and any other value adds a
			// checkbox. Each input is named after the portlet's name plus "Select" and takes its
			// value from the item's key field.
			switch (parent.getSelect()) {
			case PortletTag.SELECT_NONE:
				break;
			case PortletTag.SELECT_SINGLE:
				sb.append("<td>").append("<input type=\"radio\" name=\"").append(StringHelper.replaceNull(parent.getName())).append("Select\"");
				if (!StringHelper.isEmpty(this.getKey())) {
					sb.append(" value=\"").append(escapeAttribute(ReflectHelper.getFieldValueIgnoreException(next, this.getKey()))).append("\"");
				}
				sb.append("/>").append("</td>");
				break;
			default:
				sb.append("<td>").append("<input type=\"checkbox\" name=\"").append(StringHelper.replaceNull(parent.getName())).append("Select\"");
				if (!StringHelper.isEmpty(this.getKey())) {
					sb.append(" value=\"").append(escapeAttribute(ReflectHelper.getFieldValueIgnoreException(next, this.getKey()))).append("\"");
				}
				sb.append("/>").append("</td>");
				break;
			}
			print(sb);
			pageContext.setAttribute(name, next, PageContext.PAGE_SCOPE);
			index++;
			return EVAL_BODY_AGAIN;
		} else {
			// Closes the last row. With no items doStartTag never calls this method, so no stray
			// </tr> appears.
			print("</tr>");
			return SKIP_BODY;
		}
	}

	protected String getDefaultCss() {
		return "";
	}

	/**
	 * Escapes the five HTML-special characters; null becomes "null". For example, a"b&c becomes
	 * a&quot;b&amp;c.
	 */
	private static String escapeAttribute(Object value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&#39;");
				break;
			default:
				out.append(ch);
			}
		}
		return out.toString();
	}

	/**
	 * evenRow is true for odd indexes, which are the second, fourth and later rows. With css "row"
	 * these get class="even row".
	 */
	private void appendRowBegin(StringBuffer sb, boolean evenRow) {
		sb.append("<tr");
		String c = StringHelper.replaceNull(this.getCss());
		if (evenRow) {
			c = "even " + c;
		}
		if (!StringHelper.isEmpty(c)) {
			sb.append(" class=\"").append(c).append("\"");
		}
		sb.append(">");
	}
}
