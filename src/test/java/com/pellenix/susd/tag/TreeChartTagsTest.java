/*
 * Renders TreeTag and ChartTag through TagPage.render and compares the exact markup and script
 * each one emits.
 */
package com.pellenix.susd.tag;

import static org.junit.Assert.assertEquals;

import com.pellenix.susd.tag.control.ChartTag;
import com.pellenix.susd.tag.control.TreeTag;
import com.pellenix.susd.tag.data.TreeItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TreeChartTagsTest {

	/**
	 * An empty children array becomes null rather than an empty list.
	 */
	private static TreeItem item(String id, String text, boolean hasChildren, TreeItem... children) {
		TreeItem item = new TreeItem();
		item.setId(id);
		item.setText(text);
		item.setHasChildren(hasChildren);
		item.setChildren(children.length == 0 ? null : Arrays.asList(children));
		return item;
	}

	@Test
	public void treeRendersItemsWithChildrenAndLoader() throws Exception {
		TreeTag tree = new TreeTag();
		tree.setId("tr");
		tree.setLabel("Org");
		tree.setSource("/tree?source=people");
		// Item D is marked hasChildren but has no children, so it expects an empty ul; item C has
		// a null id, so its li carries no attributes.
		tree.setFieldvalue(Arrays.asList(item("a", "A", true, item("b", "B", false)), item(null, "C", false), item("d", "D", true)));
		assertEquals("<span><label>Org</label><br/><ul id=\"tr\"><li id=\"a\" class=\"hasChildren\">A<ul><li id=\"b\">B</li></ul></li>"
				+ "<li>C</li><li id=\"d\" class=\"hasChildren\">D<ul></ul></li></ul></span>"
				+ "<script>loadTree($('#tr'),'/tree?source=people');</script>", TagPage.render(tree));
		TreeTag empty = new TreeTag();
		empty.setId("e");
		empty.setFieldvalue(Collections.<TreeItem>emptyList());
		// With no label the label and br are left out, and with no source loadTree gets only the
		// list element.
		assertEquals("<span><ul id=\"e\"></ul></span><script>loadTree($('#e'));</script>", TagPage.render(empty));
	}

	@Test
	public void chartRendersContainerAndHelperScript() throws Exception {
		ChartTag chart = new ChartTag();
		chart.setId("ch");
		chart.setSource("/chart?source=people");
		chart.setLabelField("key");
		chart.setValueField("value");
		chart.setType("pie");
		chart.setRendering("draw");
		chart.setParafun("params");
		chart.setLoadMode("page");
		// The string options are quoted in the options object, while rendering and parafun appear
		// unquoted, as script names.
		assertEquals("<span><div id=\"ch\"></div></span><script>new ChartHelper('ch','/chart?source=people',{labelField:'key',"
				+ "valueField:'value',type:'pie',loadMode:'page',rendering:draw,parafun:params});</script>", TagPage.render(chart));
	}
}
