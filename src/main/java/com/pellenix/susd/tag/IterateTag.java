/*
 * Repeats its body once per element of the collection it is given. The current element goes into
 * page scope under the configured name, and its zero-based position goes under that name plus
 * "$i". The body output is buffered and written to the page in doEndTag.
 */
package com.pellenix.susd.tag;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 遍历标签实现
 * 
 * 
 */
public class IterateTag extends BodyTagSupport {

	private static final long serialVersionUID = -5817924097584806222L;

	private String name;

	private Iterator<?> it;

	private int index = 0;

	private String type;

	/**
	 * 设置遍历集合
	 * 
	 * @param collection
	 */
	public void setCollection(Collection<?> collection) {
		// An empty collection leaves the iterator unset, so doStartTag skips the body.
		if (collection.size() > 0) {
			it = collection.iterator();
		}
	}

	public int doStartTag() {
		if (it == null) {
			return SKIP_BODY;
		}
		index = 0;
		// EVAL_BODY_AGAIN has the same value as EVAL_BODY_BUFFERED, so the body is buffered rather
		// than written straight to the page.
		return continueNext(it);
	}

	public int doAfterBody() {
		return continueNext(it);
	}

	public int doEndTag() throws JspException {
		try {
			if (bodyContent != null) {
				bodyContent.writeOut(bodyContent.getEnclosingWriter());
			}
		} catch (Exception e) {
			throw new JspTagException(e.getMessage());
		}
		return EVAL_PAGE;
	}

	protected int continueNext(Iterator<?> it) {
		if (it.hasNext()) {
			pageContext.setAttribute(name, it.next(), PageContext.PAGE_SCOPE);
			// With name "row", the third element sets "row" to that element and "row$i" to 2.
			pageContext.setAttribute(name + "$i", index, PageContext.PAGE_SCOPE);
			index++;
			return EVAL_BODY_AGAIN;
		} else {
			return SKIP_BODY;
		}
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
}
