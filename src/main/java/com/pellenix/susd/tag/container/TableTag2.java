/*
 * Renders a paged, optionally sortable table whose rows come from a nested TableBodyTag2 reading
 * this tag's page data. doStartTag opens an outer div, a tableScroll div and the table. doEndTag
 * closes the table and the scroll div, echoes the sort parameters into hidden fields, and writes a
 * pager list with the current page in a hidden field. It then closes the outer div and calls
 * susdInitTable on the element with this tag's id.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.common.db.PageEntity;

import javax.servlet.jsp.JspException;

public class TableTag2 extends ContainerTag {

	private static final long serialVersionUID = 7301334536683434369L;
	protected static final String FONT_SIZE_NORMAL="n";
	protected static final String FONT_SIZE_SMALL="s";
	private PageEntity<?> pagedata;
	private String name;
	private boolean sortable = false;
	private String fontSize = FONT_SIZE_NORMAL;
	
	@Override
	protected String getDefaultCss() {
		// Font size "s" adds fs11 to the default class; any other value, including null, keeps
		// plain ui-table.
		String css = "ui-table";	
		if(FONT_SIZE_SMALL.equals(fontSize))
			css = css+" fs11";
		return css;
	}

	public PageEntity<?> getPagedata() {
		return this.pagedata;
	}

	public void setPagedata(PageEntity<?> pagedata) {
		this.pagedata = pagedata;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public String getFontSize() {
		return fontSize;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<div");
		// The outer div gets a class only when the css value is non-empty.
		if(!StringHelper.isEmpty(this.getCss()))
			sb.append(" class='").append(this.getCss()).append("'");
		sb.append("><div class='tableScroll'>");
		sb.append("<table class='ui-table");
		if(FONT_SIZE_SMALL.equals(this.fontSize))
			sb.append(" fs11");
		sb.append("'").append(this.buildAttribute("class")).append(">");
		
		this.print(sb);
		
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer("</table>");
		// The sort column and direction from the request are echoed back HTML-escaped, named by
		// the table name plus SortColumn and Sort.
		if(this.isSortable()){
			String n = StringHelper.replaceNull(this.getName()) + "SortColumn";
			sb.append("<input type=\"hidden\" name=\"").append(n).append("\" value=\"").append(escapeHtml(StringHelper.replaceNull(super.pageContext.getRequest().getParameter(n)))).append("\"/>");
			n = StringHelper.replaceNull(this.getName()) + "Sort";
			sb.append("<input type=\"hidden\" name=\"").append(n).append("\" value=\"").append(escapeHtml(StringHelper.replaceNull(super.pageContext.getRequest().getParameter(n)))).append("\"/>");
		}
		sb.append("</div>");
		
		int currentPage = 1;
		int totalPage = 1;
		PageEntity<?> pe = this.getPagedata();
		// Missing or empty data falls back to page 1 of 1, which disables both the previous and
		// next arrows.
		if(pe!=null&&pe.getList()!=null&&pe.getList().size()>0){
			currentPage = this.getPagedata().getCurPageNumber();
			totalPage = this.getPagedata().getPageCount();
		}	
		sb.append("<div class='ui-page'>");
		sb.append("<ul>");
		if(currentPage==1)
			sb.append("<li class='ui-page-hasArrow'><p><span><s></s>上一页</span></p></li>");
		else
			sb.append("<li class='ui-page-hasArrow'><a href='javascript:$(\"#").append(this.getId()).append("\").susdTurntoPage(").append(currentPage-1).append(")'><span><s></s>上一页</span></a></li>");
		// Uses a window of up to 7 pages: page 10 of 20 gives 7..13. For page 19 of 20, end is
		// first set to 20, then begin is pulled back to 14 to keep 7 pages.
		int begin = Math.max(1, currentPage-3);
		int end = Math.min(totalPage, begin + 6);
		begin = Math.max(1, end - 6);
		
		// Page 1 is linked when it falls outside the window, and is labelled "1 ..." when at least
		// one page is skipped, as with begin 7.
		if(begin>1)
			sb.append("<li><a href='javascript:$(\"#").append(this.getId()).append("\").susdTurntoPage(1)'><span>").append(1).append(begin>2?" ...":"").append("</span></a></li>");
		for(int i = begin;i<=end;i++){
			if(i == currentPage)
				sb.append("<li class='active'><a href='#'><span>").append(i).append("</span></a></li>");
			else 
				sb.append("<li><a href='javascript:$(\"#").append(this.getId()).append("\").susdTurntoPage(").append(i).append(")'><span>").append(i).append("</span></a></li>");
		}
		// The last page is linked the same way, with a leading "... " when a gap remains, e.g. end
		// 13 of 20.
		if(end < totalPage)
			sb.append("<li><a href='javascript:$(\"#").append(this.getId()).append("\").susdTurntoPage(").append(totalPage).append(")'><span>").append(end < totalPage -1 ? "... " : "").append(totalPage).append("</span></a></li>");
	
		if(currentPage == totalPage)
			sb.append("<li class='ui-page-hasArrow'><p><span>下一页<s class='page-arrow-right'></s></span></p></li>");
		else
			sb.append("<li class='ui-page-hasArrow'><a href='javascript:$(\"#").append(this.getId()).append("\").susdTurntoPage(").append(currentPage + 1).append(")'><span>下一页<s class='page-arrow-right'></s></span></a></li>");
			
		sb.append("</ul>");
		sb.append("<input type='hidden' name=\"").append(StringHelper.replaceNull(this.getName())).append("PageNo\" value=\"").append(currentPage).append("\"/>");
		// Closes the pager div and the outer div opened in doStartTag.
		sb.append("</div></div>");
		
		sb.append("<script>$('#").append(this.getId()).append("').susdInitTable(").append(this.isSortable()).append(");</script>");
		
		this.print(sb);
		return EVAL_PAGE;
	}

	// Escapes characters with special meaning in HTML attribute values
	private static String escapeHtml(String value) {
		if(value == null)
			return null;
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	
}
