/*
 * Runs the same row loop as TableBodyTag2 but for a TableTag3 parent: each page-data item is bound
 * under name, with its zero-based index under name_i, before each pass of the body.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.db.PageEntity;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class TableBodyTag3 extends ContainerTag {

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

	/**
	 * Requires the direct parent to be a TableTag3; any other parent raises a JspException.
	 */
	private TableTag3 getTableTag3() throws JspException {
		Tag tag = getParent();
		if (tag instanceof TableTag3) {
			return (TableTag3) tag;
		}
		throw new JspException("tbody 必须放在   table下 ");
	}

	@Override
	public int doStartTag() throws JspException {
		PageEntity<?> pageData = getTableTag3().getPagedata();
		if (pageData == null || pageData.getList() == null
				|| pageData.getList().size() == 0) {
			this.it = null;
		} else
			this.it = pageData.getList().iterator();
		this.print("<tbody>");
		this.index = 0;
		// An empty or missing list returns here before continueNext is called, so no closing row
		// tag is printed in that case.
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
			// Buffered body content, if any, goes to the enclosing writer; any error is only
			// printed to standard output.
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
			this.pageContext.setAttribute(this.name, obj, PageContext.PAGE_SCOPE);
			this.pageContext.setAttribute(this.name + "_i", this.index, PageContext.PAGE_SCOPE);
			this.index += 1;
			return EVAL_BODY_AGAIN;
		}else{
			// A closing tr is printed once, when the iterator runs out after at least one item.
			this.print("</tr>");
		}
		return SKIP_BODY;
	}

}
