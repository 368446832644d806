/*
 * Renders the layout and action tags through TagPage and compares the HTML: the main, navigation,
 * content and operate containers, hyperlinks, buttons and forms. It checks the defaults used for
 * empty attributes, and how buttons change class and click handling inside a table body or when
 * disabled. It also checks which scripts each form variant writes, and that a reused form handler
 * without an id gets a new id each run. text() here supplies the fixed-text bodies used by the
 * other tag tests.
 */
package com.pellenix.susd.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.pellenix.susd.tag.container.*;

import org.junit.Test;

public class LayoutTagsTest {

	/**
	 * Sets the id and returns the same tag so it can be passed straight to run.
	 */
	private static <T extends SusdTag> T id(T tag, String id) {
		tag.setId(id);
		return tag;
	}

	@Test
	public void layoutContainersNestInAPage() throws Exception {
		final TagPage page = new TagPage();
		final MainTag main = id(new MainTag(), "m");
		page.run(main, null, new TagPage.Body() {
			public void render(TagPage p) throws Exception {
				final NavigationTag nav = id(new NavigationTag(), "n");
				// Nested tags are run with their container passed as parent, mirroring how a page
				// nests them.
				p.run(nav, main, new TagPage.Body() {
					public void render(TagPage p) throws Exception {
						NavigationItemTag item = id(new NavigationItemTag(), "i");
						// A selected navigation item gets class select and wraps its body in
						// strong; the navigation list ends with a clearing div.
						item.setSelected(true);
						p.run(item, nav, text("Home"));
					}
				});
				ContentTag content = id(new ContentTag(), "c");
				content.setCss("wide");
				p.run(content, main, text("text"));
				p.run(id(new OperateTag(), "o"), main, text("ops"));
			}
		});
		assertEquals("<div id=\"m\" class=\"main\"><ul id=\"n\" class=\"nav\"><li id=\"i\" class=\"select\"><strong>Home</strong></li>"
				+ "<div class=\"clear\"></div></ul><div id=\"c\" class=\"content tableContainer wide\">text</div>"
				+ "<div id=\"o\" class=\"operate\">ops</div></div>", page.output());
	}

	/**
	 * A body that writes the given text unchanged; InputTagsTest and DataTagsTest use it as well.
	 */
	static TagPage.Body text(final String text) {
		return new TagPage.Body() {
			public void render(TagPage p) throws Exception {
				p.text(text);
			}
		};
	}

	private static String render(SusdTag tag, javax.servlet.jsp.tagext.Tag parent, String body) throws Exception {
		TagPage page = new TagPage();
		page.run(tag, parent, text(body));
		return page.output();
	}

	@Test
	public void hyperlinkAndButtonFallBackToDefaults() throws Exception {
		HyperlinkTag link = id(new HyperlinkTag(), "h");
		// An empty href falls back to #, and below an empty button type falls back to submit.
		link.setHref("");
		link.setTarget("_blank");
		assertEquals("<a id=\"h\" href=\"#\" target=\"_blank\">Go</a>", render(link, null, "Go"));
		ButtonTag button = id(new ButtonTag(), "b");
		button.setType("");
		button.setCss("big");
		assertEquals("<button id=\"b\" class=\"big\" type=\"submit\">Save</button>", render(button, null, "Save"));
	}

	@Test
	public void buttonsTakeTableClassInsideTableBody() throws Exception {
		ButtonTag2 two = id(new ButtonTag2(), "b2");
		two.setOnclick("save()");
		// With no table body as parent, ButtonTag2 uses the ui-form-btn class. It appends return
		// false to the click code and links to javascript:.
		assertEquals("<a id=\"b2\" class=\"ui-form-btn\" onclick=\"save();return false;\" href=\"javascript:\"><span>Go</span></a>",
				render(two, null, "Go"));
		ButtonTag2 inTable = id(new ButtonTag2(), "t2");
		inTable.setHref("/edit");
		inTable.setOnclick("check()");
		inTable.setTarget("_top");
		// Inside TableBodyTag2 the class becomes ui-table-btn and the click code gets only a
		// semicolon, leaving the given href and target in effect.
		assertEquals("<a id=\"t2\" class=\"ui-table-btn\" onclick=\"check();\" href=\"/edit\" target=\"_top\"><span>E</span></a>",
				render(inTable, new TableBodyTag2(), "E"));
		ButtonTag3 three = id(new ButtonTag3(), "b3");
		three.setOnclick("go()");
		// Inside TableBodyTag3, ButtonTag3 writes the click code unchanged and uses a no-op script
		// link.
		assertEquals("<a id=\"b3\" class=\"ui-table-btn\" onclick=\"go()\" href=\"javascript:$.noop();\"><span>G</span></a>",
				render(three, new TableBodyTag3(), "G"));
	}

	@Test
	public void disabledButtonDropsLinkAndClick() throws Exception {
		ButtonTag3 three = id(new ButtonTag3(), "d");
		three.setOnclick("go()");
		three.setDisabled(true);
		// Disabled buttons drop both onclick and href and add the disabled class, whatever click
		// code was set.
		assertEquals("<a id=\"d\" class=\"ui-form-btn disabled\"><span>G</span></a>", render(three, null, "G"));
		ButtonTag2 two = id(new ButtonTag2(), "d2");
		two.setDisabled(true);
		assertEquals("<a id=\"d2\" class=\"ui-form-btn disabled\"><span>G</span></a>", render(two, null, "G"));
	}

	@Test
	public void reusedHandlerWithoutIdGivesEachTagItsOwnId() throws Exception {
		TagPage page = new TagPage();
		FormTag2 form = new FormTag2();
		// The same handler object is run twice without an id. Each form must still get its own
		// generated id, compared by the first 36 characters after the id attribute opens.
		page.run(form, null, text("x"));
		page.run(form, null, text("y"));
		String[] forms = page.output().split("<form id=\"");
		assertNotEquals(forms[1].substring(0, 36), forms[2].substring(0, 36));
	}

	@Test
	public void formsWriteMethodActionUploadAndScripts() throws Exception {
		FormTag form = id(new FormTag(), "f");
		form.setAction("/save");
		form.setUpload(true);
		// A null method falls back to post, and upload adds the multipart form-data enctype.
		form.setMethod(null);
		assertEquals("<form id=\"f\" method=\"post\" action=\"/save\" enctype=\"multipart/form-data\">x</form>",
				render(form, null, "x"));
		FormTag2 two = id(new FormTag2(), "f2");
		two.setMethod("get");
		// FormTag2 adds a validation call and a submit handler that shows an overlay and lets the
		// submit proceed.
		assertEquals("<form id=\"f2\" class=\"ui-form fn-clear\" method=\"get\">x</form><script>$('#f2').susdValidate();"
				+ "$('#f2').susdSubmit(function(){susd.overlay();return true;});</script>", render(two, null, "x"));
		FormTag3 three = id(new FormTag3(), "f3");
		three.setValidate(false);
		three.setSubmitProgress(false);
		// With validation and submit progress turned off, FormTag3 still writes an empty script
		// element.
		assertEquals("<form id=\"f3\" class=\"ui-form fn-clear\" method=\"post\">x</form><script></script>", render(three, null, "x"));
	}
}
