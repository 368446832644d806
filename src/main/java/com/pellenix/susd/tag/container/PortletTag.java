/*
 * Renders a paged portlet table. doStartTag opens a styled div and a full-width table, and nested
 * tags such as PortletHeadTag read this tag's selection and line-number settings as their parent.
 * doEndTag closes the table and writes a pager from the PageEntity's current page and page count,
 * keeping the current page in a hidden field. When the tag is sortable, doEndTag also echoes the
 * sort request parameters back into hidden fields.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.common.db.PageEntity;

import javax.servlet.jsp.JspException;

public class PortletTag extends ContainerTag {

	private static final long serialVersionUID = -5961913602783811627L;
	/**
	 * Selection modes are compared by order: values above SELECT_NONE add a selection column, and
	 * values above SELECT_SINGLE add a select-all box in the header.
	 */
	protected static final int SELECT_NONE = 0;
	protected static final int SELECT_SINGLE = 1;
	protected static final int SELECT_MULTIPLE = 2;
	private static final int SELECT_DEFAULT = SELECT_NONE;
	private PageEntity<?> pagedata;
	private String name;
	private int select = SELECT_DEFAULT;

	private boolean showLineNumber = false;
	private boolean sortable = false;

	public boolean isShowLineNumber() {
		return showLineNumber;
	}

	public void setShowLineNumber(boolean showLineNumber) {
		this.showLineNumber = showLineNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PageEntity<?> getPagedata() {
		return pagedata;
	}

	public void setPagedata(PageEntity<?> pagedata) {
		this.pagedata = pagedata;
	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select) {
		// Negative values are clamped to SELECT_NONE; values above SELECT_MULTIPLE are kept as
		// they are.
		this.select = select<SELECT_NONE?SELECT_NONE:select;
	}

	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<div").append(this.buildAttribute())
				.append(">");
		sb.append("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
		this.print(sb);
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer("</table></div>");

		sb.append("<div class=\"page\">");
		int currentPage = 1;
		int totalPage = 1;
		// With no data or an empty list, the pager shows page 1 of 1, which disables the
		// first/previous and next/last links.
		if(this.getPagedata()!=null&&this.getPagedata().getList()!=null&&this.getPagedata().getList().size()>0){
			currentPage = this.getPagedata().getCurPageNumber();
			totalPage = this.getPagedata().getPageCount();
		}
		// Field names are prefixed with the portlet name, e.g. name "user" gives "userPageNo".
		sb.append("<input type=\"hidden\" name=\"").append(StringHelper.replaceNull(this.getName())).append("PageNo\" value=\"").append(currentPage).append("\"/>");
		if(this.isSortable()){
			String n = StringHelper.replaceNull(this.getName()) + "SortColumn";
			// The sort column and direction from the request are written back, HTML-escaped, under
			// the same prefixed names.
			sb.append("<input type=\"hidden\" name=\"").append(n).append("\" value=\"").append(escapeHtml(StringHelper.replaceNull(super.pageContext.getRequest().getParameter(n)))).append("\"/>");
			n = StringHelper.replaceNull(this.getName()) + "Sort";
			sb.append("<input type=\"hidden\" name=\"").append(n).append("\" value=\"").append(escapeHtml(StringHelper.replaceNull(super.pageContext.getRequest().getParameter(n)))).append("\"/>");
			sb.append("<script>initPortlet('").append(this.getId()).append("','").append(StringHelper.replaceNull(this.getName())).append("');</script>");
		}
		if(currentPage == 1){
			sb.append("<span>首页</span>");
			sb.append("<span>上一页</span>");
		}else{
			sb.append("<span><a href=\"#\" onclick=\"turnToPage(this,1);\">首页</a></span>");
			sb.append("<span><a href=\"#\" onclick=\"turnToPage(this,").append(currentPage-1).append(");\">上一页</a></span>");
		}

		// Shows up to 11 pages around the current one, and recomputing begin keeps the window full
		// near the last page. E.g. page 8 of 20 gives 3..13, while page 19 of 20 gives end 20 and
		// begin 10.
		int begin = Math.max(1, currentPage-5);
		int end = Math.min(totalPage, begin + 10);
		begin = Math.max(1, end - 10);
		// Page 1 gets its own link when it falls outside the window, and "..." appears only when a
		// gap remains, i.e. when begin is at least 3.
		if(begin>1)
			sb.append("<span><a href=\"#\" onclick=\"turnToPage(this,1);\">1</a></span>");
			
		if(begin>2)
			sb.append("<span>...</span>");
		for(int i = begin;i<=end;i++){
			if(i == currentPage)
				sb.append("<span class=\"red\">").append(i).append("</span>");
			else 
				sb.append("<span><a href=\"#\" onclick=\"turnToPage(this,").append(i).append(");\">").append(i).append("</a></span>");
		}
		// Likewise, "..." is shown only if at least one page lies between end and the last page.
		if(end < totalPage -1)
			sb.append("<span>...</span>");
		if(end < totalPage){
			sb.append("<span><a href=\"#\" onclick=\"turnToPage(this,").append(totalPage).append(");\">").append(totalPage).append("</a></span>");
		}
		if(currentPage == totalPage){
			sb.append("<span>下一页</span>");
			sb.append("<span>尾页</span>");
		}else{
			sb.append("<span><a href=\"#\" onclick=\"turnToPage(this,").append(currentPage+1).append(");\">下一页</a></span>");
			sb.append("<span><a href=\"#\" onclick=\"turnToPage(this,").append(totalPage).append(");\">尾页</a></span>");
		}
		sb.append("</div>");

		this.print(sb);
		return EVAL_PAGE;
	}

	// Escapes characters with special meaning in HTML attribute values
	private static String escapeHtml(String value) {
		if(value == null)
			return null;
		// & is replaced first so the entities added by later replacements are not escaped again:
		// "<" becomes "&lt;", not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	@Override
	protected String getDefaultCss() {
		return "table";
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}
}
