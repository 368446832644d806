/*
 * Drives the data container tags over PageEntity fixtures built by page(). It covers the portlet
 * table with its head and body, the numbered table and body variants, and the iterate tag. It
 * checks row numbers, selection cells, filler rows, hidden state fields and pager links in the
 * rendered HTML. Body tags are run through TagPage with their container passed as parent, and each
 * row body reads the current item from the page attribute named by the body tag. Running a portlet
 * body without a portlet is expected to throw JspException.
 */
package com.pellenix.susd.tag;

import static org.junit.Assert.*;

import com.pellenix.susd.common.db.PageEntity;
import com.pellenix.susd.common.db.User;
import com.pellenix.susd.tag.container.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.jsp.JspException;

import org.junit.Test;

public class DataTagsTest {

	/**
	 * Builds a page of users with ids 4, 5, … in list order. The current page and page count come
	 * from the arguments, and the page size is always 3. A list shorter than 3 therefore leaves
	 * room for filler rows.
	 */
	static PageEntity<User> page(int cur, int pages, String... names) {
		List<User> list = new ArrayList<User>();
		for (String n : names) {
			User u = new User();
			u.setId(list.size() + 4);
			u.setName(n);
			list.add(u);
		}
		PageEntity<User> page = new PageEntity<User>();
		page.setList(list);
		page.setCurPageNumber(cur);
		page.setPageCount(pages);
		page.setPageSize(3);
		return page;
	}

	/**
	 * Writes one cell from the row attribute that the body tag sets to the current user; the name
	 * goes out unescaped.
	 */
	static final TagPage.Body NAME_CELL = new TagPage.Body() {
		public void render(TagPage p) throws Exception {
			p.text("<td>" + ((User) p.getAttribute("row")).getName() + "</td>");
		}
	};

	/**
	 * Sort state is read from request parameters prefixed with the portlet name, userSortColumn
	 * and userSort; the hidden fields echo them back escaped. The head and the body are both run
	 * with the portlet as parent, and fill is passed on to the body tag.
	 */
	private static String portlet(final PortletTag portlet, final int fill) throws Exception {
		portlet.setId("p");
		portlet.setName("user");
		TagPage page = new TagPage();
		page.request.addParameter("userSortColumn", "<name>");
		page.request.addParameter("userSort", "asc");
		page.run(portlet, null, new TagPage.Body() {
			public void render(TagPage p) throws Exception {
				p.run(new PortletHeadTag(), portlet, LayoutTagsTest.text("<th>Name</th>"));
				PortletBodyTag body = new PortletBodyTag();
				body.setName("row");
				body.setKey("name");
				body.setFill(fill);
				p.run(body, portlet, NAME_CELL);
			}
		});
		return page.output();
	}

	@Test
	public void portletRendersRowsLineNumbersSelectCellsAndPager() throws Exception {
		PortletTag portlet = new PortletTag();
		portlet.setPagedata(page(2, 3, "Ann", "B\"o"));
		portlet.setSelect(2);
		portlet.setShowLineNumber(true);
		portlet.setSortable(true);
		// Page 2 with size 3 numbers rows from (2-1)*3+1 = 4, giving 4, 5 and 6. Fill 1 pads the
		// missing third row with empty cells. Select 2 adds a checkbox column valued by the key
		// property, with the quote escaped, and every second row gets class even.
		String html = portlet(portlet, 1);
		assertTrue(html, html.startsWith("<div id=\"p\" class=\"table\"><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
				+ "<thead><tr><th>&nbsp;</th><th><input type=\"checkbox\" onclick=\"selectAll(this)\"/></th><th>Name</th></tr></thead>"
				+ "<tbody><tr><td>4</td><td><input type=\"checkbox\" name=\"userSelect\" value=\"Ann\"/></td><td>Ann</td></tr>"
				+ "<tr class=\"even \"><td>5</td><td><input type=\"checkbox\" name=\"userSelect\" value=\"B&quot;o\"/></td><td>B\"o</td></tr>"
				+ "<tr><td>6</td><td></td><td></td></tr></tbody></table></div><div class=\"page\">"));
		assertTrue(html, html.contains("<input type=\"hidden\" name=\"userPageNo\" value=\"2\"/>"
				+ "<input type=\"hidden\" name=\"userSortColumn\" value=\"&lt;name&gt;\"/>"
				+ "<input type=\"hidden\" name=\"userSort\" value=\"asc\"/><script>initPortlet('p','user');</script>"));
		assertTrue(html, html.endsWith("<span><a href=\"#\" onclick=\"turnToPage(this,1);\">1</a></span><span class=\"red\">2</span>"
				+ "<span><a href=\"#\" onclick=\"turnToPage(this,3);\">3</a></span>"
				+ "<span><a href=\"#\" onclick=\"turnToPage(this,3);\">下一页</a></span>"
				+ "<span><a href=\"#\" onclick=\"turnToPage(this,3);\">尾页</a></span></div>"));
	}

	@Test
	public void portletCountsPageZeroAsPageOne() throws Exception {
		PortletTag portlet = new PortletTag();
		// Current page 0 is counted as page 1, so numbering starts at 1 and not at (0-1)*3+1 = -2.
		// Fill 1 then adds an empty row numbered 2.
		portlet.setPagedata(page(0, 1, "Ann"));
		portlet.setShowLineNumber(true);
		String html = portlet(portlet, 1);
		assertTrue(html, html.contains("<tbody><tr><td>1</td><td>Ann</td></tr><tr class=\"even \"><td>2</td>"));
	}

	@Test
	public void portletRadioSelectAndEmptyPage() throws Exception {
		PortletTag portlet = new PortletTag();
		portlet.setPagedata(page(1, 1, "Ann"));
		// Select 1 gives a radio column with an empty header cell; fill 0 adds no filler rows.
		portlet.setSelect(1);
		assertTrue(portlet(portlet, 0).contains("<thead><tr><th></th><th>Name</th></tr></thead>"
				+ "<tbody><tr><td><input type=\"radio\" name=\"userSelect\" value=\"Ann\"/></td><td>Ann</td></tr></tbody>"));
		PortletTag empty = new PortletTag();
		// With no pagedata and a negative select there is no selection column and the tbody stays
		// empty. The pager shows only page 1 and unlinked navigation labels.
		empty.setSelect(-3);
		String html = portlet(empty, 0);
		assertTrue(html, html.contains("<thead><tr><th>Name</th></tr></thead><tbody></tbody>"));
		assertTrue(html, html.endsWith("<span>首页</span><span>上一页</span><span class=\"red\">1</span><span>下一页</span><span>尾页</span></div>"));
	}

	@Test
	public void portletPagerWindowShiftsNearTheEnd() throws Exception {
		PortletTag portlet = new PortletTag();
		// Page 20 of 22: after page 1 and an ellipsis, the link window starts at 12, so no link to
		// page 11 is written.
		portlet.setPagedata(page(20, 22, "Ann"));
		String html = portlet(portlet, 0);
		assertTrue(html, html.contains("<span><a href=\"#\" onclick=\"turnToPage(this,1);\">1</a></span><span>...</span>"
				+ "<span><a href=\"#\" onclick=\"turnToPage(this,12);\">12</a></span>"));
		assertFalse(html, html.contains("turnToPage(this,11);\">11"));
	}

	@Test(expected = JspException.class)
	public void portletBodyOutsidePortletFails() throws Exception {
		TagPage.render(new PortletBodyTag());
	}

	private static String table(final ContainerTag table, final ContainerTag body) throws Exception {
		table.setId("t");
		TagPage page = new TagPage();
		page.run(table, null, new TagPage.Body() {
			public void render(TagPage p) throws Exception {
				// Runs the body tag with the table as parent. Each row writes the user name
				// followed by row_i, the zero-based row index.
				p.run(body, table, new TagPage.Body() {
					public void render(TagPage p) throws Exception {
						p.text("<tr><td>" + ((User) p.getAttribute("row")).getName() + p.getAttribute("row_i") + "</td>");
					}
				});
			}
		});
		return page.output();
	}

	@Test
	public void table2RendersRowsAndPager() throws Exception {
		TableTag2 table = new TableTag2();
		// Page 10 of 12 links back to page 1 with an ellipsis, then starts the window at 6 and
		// marks 10 active. Name u gives the hidden field uPageNo.
		table.setPagedata(page(10, 12, "Ann", "Bob"));
		table.setCss("wide");
		table.setName("u");
		TableBodyTag2 body = new TableBodyTag2();
		body.setName("row");
		String html = table(table, body);
		assertTrue(html, html.startsWith("<div class='wide'><div class='tableScroll'><table class='ui-table' id=\"t\">"
				+ "<tbody><tr><td>Ann0</td><tr><td>Bob1</td></tbody></table></div><div class='ui-page'><ul>"));
		assertTrue(html, html.contains("susdTurntoPage(1)'><span>1 ...</span></a></li><li><a href='javascript:$(\"#t\").susdTurntoPage(6)'>"));
		assertTrue(html, html.contains("<li class='active'><a href='#'><span>10</span></a></li>"));
		assertTrue(html, html.endsWith("<input type='hidden' name=\"uPageNo\" value=\"10\"/></div></div>"
				+ "<script>$('#t').susdInitTable(false);</script>"));
	}

	@Test
	public void table3IsBareAndClosesLastRow() throws Exception {
		TableTag3 table = new TableTag3();
		table.setPagedata(page(1, 1, "Ann"));
		// fontSize s is expected to add class fs11. TableTag3 writes no wrapper div or scroll div,
		// and its body closes each row the body leaves open.
		table.setFontSize("s");
		TableBodyTag3 body = new TableBodyTag3();
		body.setName("row");
		String html = table(table, body);
		assertTrue(html, html.startsWith("<table class='ui-table fs11' id=\"t\"><tbody><tr><td>Ann0</td></tr></tbody></table>"
				+ "<div class='ui-page'><ul><li class='ui-page-hasArrow'><p><span><s></s>上一页</span></p></li>"
				+ "<li class='active'><a href='#'><span>1</span></a></li>"));
	}

	@Test
	public void iterateExposesItemAndIndex() throws Exception {
		IterateTag it = new IterateTag();
		it.setName("x");
		it.setCollection(Arrays.asList("a", "b", "c"));
		TagPage page = new TagPage();
		page.run(it, null, new TagPage.Body() {
			public void render(TagPage p) throws Exception {
				// Each item is exposed under the tag name, and its zero-based index under the name
				// followed by $i.
				p.text(p.getAttribute("x") + "" + p.getAttribute("x$i") + ";");
			}
		});
		assertEquals("a0;b1;c2;", page.output());
		IterateTag none = new IterateTag();
		none.setName("x");
		// An empty collection renders nothing, not even the body.
		none.setCollection(Collections.emptyList());
		assertEquals("", TagPage.render(none));
	}
}
