/*
 * Base for the HTML-rendering tags. It gives each instance an id, builds the shared id, class,
 * onclick and style attributes, and writes markup to the page output. Subclasses supply a default
 * class through getDefaultCss and call buildAttribute and print from their start and end handlers.
 * Through TryCatchFinally the container calls doFinally after each use.
 */
package com.pellenix.susd.tag;

import com.pellenix.susd.common.StringHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TryCatchFinally;

/**
 * Susd标签封装
 * 
 * 
 */
public abstract class SusdTag extends BodyTagSupport implements TryCatchFinally {

	private static final long serialVersionUID = -3934252002852965845L;

	private String id;

	private String css;

	private String style;

	private String onclick;

	public SusdTag() {
		// Without an id attribute the element still gets a random UUID, which FormTag2 and
		// FormTag3 use to select the form from their scripts.
		this.id = UUID.randomUUID().toString();
	}

	protected abstract String getDefaultCss();

	/**
	 * Rethrows unchanged, so exceptions still propagate while doFinally still runs.
	 */
	public void doCatch(Throwable t) throws Throwable {
		throw t;
	}

	/**
	 * The container may use this handler again for another tag on the page, which sets the id
	 * again only when that tag has one, so each use ends with a new random id.
	 */
	public void doFinally() {
		this.id = UUID.randomUUID().toString();
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCss() {
		return css;
	}

	public void setCss(String css) {
		this.css = css;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	/**
	 * Returns attribute text with a leading space before each attribute, such as ' id="x" class="a
	 * b"'. Any of "id", "class", "onclick" or "style" named in ignore is left out.
	 */
	protected StringBuffer buildAttribute(String... ignore) {
		Map<String, String> ig = new HashMap<String, String>();
		for (String ignoreName : ignore) {
			ig.put(ignoreName, "");
		}
		StringBuffer sb = new StringBuffer();
		if (!ig.containsKey("id") && !StringHelper.isEmpty(getId())) {
			sb.append(" id=\"").append(getId()).append("\"");
		}
		if (!ig.containsKey("class")) {
			// The class joins the subclass default with the css attribute. Default "main" and css
			// "wide" give class="main wide", and an empty result omits the attribute.
			String className = getDefaultCss();
			className = className == null ? "" : className;
			if (!StringHelper.isEmpty(this.getCss())) {
				className += " " + this.getCss();
			}
			className = className.trim();
			if (!StringHelper.isEmpty(className)) {
				sb.append(" class=\"").append(className).append("\"");
			}
		}
		if (!ig.containsKey("onclick") && !StringHelper.isEmpty(getOnclick())) {
			sb.append(" onclick=\"").append(getOnclick()).append("\"");
		}
		if (!ig.containsKey("style") && !StringHelper.isEmpty(getStyle())) {
			sb.append(" style=\"").append(getStyle()).append("\"");
		}
		return sb;
	}

	/**
	 * Both overloads turn an IOException into a JspTagException that carries only its message.
	 */
	protected void print(StringBuffer html) throws JspTagException {
		try {
			pageContext.getOut().print(html);
		} catch (IOException e) {
			throw new JspTagException(e.getMessage());
		}
	}

	protected void print(String html) throws JspTagException {
		try {
			pageContext.getOut().print(html);
		} catch (IOException e) {
			throw new JspTagException(e.getMessage());
		}
	}
}
