/*
 * Runs JSP tag handlers outside a container on Spring's mock page context, so tests get a tag's
 * rendered text back as a string. run sets the page context and parent, then drives the tag's
 * lifecycle. When a BodyTag asks for a buffered body, pushBody puts a Buffer on a stack of
 * writers, and getOut returns the newest one. Everything written through getOut, text and nested
 * run calls then lands in that Buffer until popBody removes it. output flushes the page's own
 * writer and reads the mock response.
 */
package com.pellenix.susd.tag;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TryCatchFinally;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * A JSP page for tag handlers: runs doStartTag, the body (buffered when the tag asks for it),
 * doAfterBody while it answers EVAL_BODY_AGAIN, doEndTag, and doFinally for a TryCatchFinally
 * handler, as a JSP container does.
 */
public class TagPage extends MockPageContext {
	/**
	 * Writes a tag's body, usually through text or nested run calls on the page it is given.
	 */
	public interface Body {
		void render(TagPage page) throws Exception;
	}

	/**
	 * Public so tests can set request parameters and attributes before running a tag.
	 */
	public final MockHttpServletRequest request;
	private final MockHttpServletResponse response;
	/**
	 * Writers of the open buffered bodies, innermost first; when it is empty, output goes straight
	 * to the page's writer.
	 */
	private final Deque<JspWriter> outs = new ArrayDeque<JspWriter>();

	public TagPage() {
		this(new MockHttpServletRequest(), new MockHttpServletResponse());
	}

	private TagPage(MockHttpServletRequest request, MockHttpServletResponse response) {
		super(new MockServletContext(), request, response);
		this.request = request;
		this.response = response;
		// Set before any output so that getContentAsString decodes the written bytes as UTF-8.
		response.setCharacterEncoding("UTF-8");
	}

	public JspWriter getOut() {
		// peek gives the most recently pushed buffer, so a nested body's output lands in the
		// innermost one.
		return outs.isEmpty() ? super.getOut() : outs.peek();
	}

	/**
	 * The new Buffer takes the current writer as its enclosing writer and becomes the current
	 * writer until popBody.
	 */
	public BodyContent pushBody() {
		Buffer body = new Buffer(getOut());
		outs.push(body);
		return body;
	}

	/**
	 * Drops the innermost buffer and returns the writer that is current again; calling it on an
	 * empty stack throws NoSuchElementException from ArrayDeque.pop.
	 */
	public JspWriter popBody() {
		outs.pop();
		return getOut();
	}

	public void text(String text) throws IOException {
		getOut().print(text);
	}

	/**
	 * parent is null for a top-level tag and body is null for a tag without one; SKIP_BODY from
	 * doStartTag goes straight to doEndTag.
	 */
	public void run(Tag tag, Tag parent, Body body) throws Exception {
		tag.setPageContext(this);
		tag.setParent(parent);
		int r = tag.doStartTag();
		if (r != Tag.SKIP_BODY) {
			// Only a BodyTag answering EVAL_BODY_BUFFERED gets a buffer; any other body is
			// rendered into the current writer.
			boolean buffered = r == BodyTag.EVAL_BODY_BUFFERED && tag instanceof BodyTag;
			if (buffered) {
				((BodyTag) tag).setBodyContent(pushBody());
				((BodyTag) tag).doInitBody();
			}
			// The body renders at least once; an IterationTag repeats it for each EVAL_BODY_AGAIN
			// from doAfterBody, and any other tag stops after one pass.
			do {
				if (body != null) {
					body.render(this);
				}
			} while (tag instanceof IterationTag && ((IterationTag) tag).doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			if (buffered) {
				// Popped before doEndTag, so the tag's end output goes to the enclosing writer,
				// where it can write out its body content.
				popBody();
			}
		}
		int end = tag.doEndTag();
		// Called after doEndTag but before the SKIP_PAGE check, so cleanup still runs when the
		// page is cut short.
		if (tag instanceof TryCatchFinally) {
			((TryCatchFinally) tag).doFinally();
		}
		if (end == Tag.SKIP_PAGE) {
			throw new JspException("SKIP_PAGE");
		}
	}

	/**
	 * Reads the base writer rather than the top of the stack, so text left in a buffer that was
	 * never written out is not included.
	 */
	public String output() throws Exception {
		super.getOut().flush();
		return response.getContentAsString();
	}

	/** Renders a tag with no parent and no body and answers the page. */
	public static String render(Tag tag) throws Exception {
		TagPage page = new TagPage();
		page.run(tag, null, null);
		return page.output();
	}

	/**
	 * Keeps body output in memory; nothing reaches the enclosing writer unless writeOut is called.
	 */
	private static class Buffer extends BodyContent {
		private final StringBuilder sb = new StringBuilder();

		Buffer(JspWriter enclosing) {
			super(enclosing);
		}

		public void write(char[] c, int off, int len) { sb.append(c, off, len); }
		public void newLine() { sb.append('\n'); }
		public void print(boolean b) { sb.append(b); }
		public void print(char c) { sb.append(c); }
		public void print(int i) { sb.append(i); }
		public void print(long l) { sb.append(l); }
		public void print(float f) { sb.append(f); }
		public void print(double d) { sb.append(d); }
		public void print(char[] s) { sb.append(s); }
		public void print(String s) { sb.append(s); }
		public void print(Object o) { sb.append(o); }
		public void println() { newLine(); }
		public void println(boolean x) { print(x); newLine(); }
		public void println(char x) { print(x); newLine(); }
		public void println(int x) { print(x); newLine(); }
		public void println(long x) { print(x); newLine(); }
		public void println(float x) { print(x); newLine(); }
		public void println(double x) { print(x); newLine(); }
		public void println(char[] x) { print(x); newLine(); }
		public void println(String x) { print(x); newLine(); }
		public void println(Object x) { print(x); newLine(); }
		public void clear() { sb.setLength(0); }
		public void clearBuffer() { sb.setLength(0); }
		public void close() { }
		public int getRemaining() { return 0; }
		public Reader getReader() { return new StringReader(sb.toString()); }
		public String getString() { return sb.toString(); }
		public void writeOut(Writer out) throws IOException { out.write(sb.toString()); }
	}
}
