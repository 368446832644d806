/*
 * Loops over the list in the enclosing TableTag2's page data, binding each item as a page
 * attribute for the tag body. doStartTag writes tbody and binds the first item, doAfterBody binds
 * the next item until the iterator is done, and doEndTag closes tbody. The iterator and index are
 * reset on each start.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.db.PageEntity;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class TableBodyTag2 extends ContainerTag {

	private static final long serialVersionUID = -8705422433580603231L;
	private Iterator<?> it;
	private int index = 0;
	private String name;
	private String type;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	protected String getDefaultCss() {
		return "";
	}

	private TableTag2 getTableTag2() throws JspException {
		Tag tag = getParent();
		if (tag instanceof TableTag2) {
			return (TableTag2) tag;
		}
		throw new JspException("tbody 必须放在   table下 ");
	}

	@Override
	public int doStartTag() throws JspException {
		PageEntity<?> pageData = getTableTag2().getPagedata();
		// A null page entity, a null list or an empty list leaves it null, so the body is skipped
		// and only an empty tbody is written.
		if (pageData == null || pageData.getList() == null
				|| pageData.getList().size() == 0) {
			this.it = null;
		} else
			this.it = pageData.getList().iterator();
		this.print("<tbody>");
		this.index = 0;
		if (this.it == null)
			return SKIP_BODY;
		return this.continueNext(this.it);
	}

	@Override
	public int doAfterBody() throws JspException {
		return this.continueNext(this.it);
	}

	@Override
	public int doEndTag() {
		try {
			// Buffered body content, if any, is copied out before the closing tag; errors are
			// printed, and EVAL_PAGE is still returned.
			if ((this.it != null) && (this.bodyContent != null)) {
				this.bodyContent.writeOut(this.bodyContent.getEnclosingWriter());
			}
			this.print("</tbody>");
		} catch (Exception e) {
			System.out.println(e);
		}
		return EVAL_PAGE;
	}

	protected int continueNext(Iterator<?> it) throws JspException {
		if (it.hasNext()) {
			Object obj = it.next();
			// name_i holds the zero-based row index, so the first item gets 0.
			this.pageContext.setAttribute(this.name, obj, PageContext.PAGE_SCOPE);
			this.pageContext.setAttribute(this.name + "_i", this.index, PageContext.PAGE_SCOPE);
			this.index += 1;
			return EVAL_BODY_AGAIN;
		}
		return SKIP_BODY;
	}

}
