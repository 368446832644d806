/*
 * Gives the source controllers fixed data that echoes what they were passed: names filtered by
 * prefix, chart pages, combogrid paging arguments and tree children. The methods named getSource
 * are the interface entries. The other public methods take the same parameters, and SourceCtrlTest
 * reaches them with a source name such as people.upper.
 */
package com.pellenix.susd.web;

import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.susd.common.db.PageEntity;
import com.pellenix.susd.tag.data.AutocompleteSource;
import com.pellenix.susd.tag.data.ChartData;
import com.pellenix.susd.tag.data.ChartSource;
import com.pellenix.susd.tag.data.CombogridSource;
import com.pellenix.susd.tag.data.ItemData;
import com.pellenix.susd.tag.data.TreeItem;
import com.pellenix.susd.tag.data.TreeSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A library caller's source: answers what reached it, so tests can see the controller's reading. */
public class PeopleSource implements AutocompleteSource, ChartSource<ItemData>, CombogridSource {
	/**
	 * Includes a non-ASCII name so tests can check how the term parameter and the JSON answer are
	 * encoded.
	 */
	private static final List<String> NAMES = Arrays.asList("Ann", "Anna", "Bob", "张三");

	public List<ItemData> getSource(String filter, WebInput webInput) {
		List<ItemData> list = new ArrayList<ItemData>();
		for (String name : NAMES) {
			// startsWith is case-sensitive and throws on a null filter, while an empty filter
			// matches every name; "An" gives Ann and Anna.
			if (name.startsWith(filter)) {
				list.add(new ItemData(name, name + "!"));
			}
		}
		return list;
	}

	public List<ItemData> upper(String filter, WebInput webInput) {
		// The key is the upper-cased filter and the value is the extra request parameter, which
		// may be null; ab with extra=x gives AB and x.
		return Collections.singletonList(new ItemData(filter.toUpperCase(), webInput.getParameter("extra")));
	}

	public ChartData<ItemData> getSource(int currPage, WebInput webInput) {
		ChartData<ItemData> data = new ChartData<ItemData>();
		// Reports the page number it received, so a test can see how currPage was parsed: 3 gives
		// "3".
		data.setList(Collections.singletonList(new ItemData("page", String.valueOf(currPage))));
		return data;
	}

	public ChartData<ItemData> doubled(int currPage, WebInput webInput) {
		// currPage 3 reaches getSource as 6.
		return getSource(currPage * 2, webInput);
	}

	public PageEntity<?> getSource(String searchTerm, String sidx, boolean sord, int currPage,
			int pageRowsNum, WebInput webInput) {
		PageEntity<ItemData> page = new PageEntity<ItemData>();
		// The key joins searchTerm and sidx with a bar and the value is the sort flag: a, name and
		// true give "a|name" and "true", and missing values give "null|null".
		page.setList(Collections.singletonList(new ItemData(searchTerm + "|" + sidx, String.valueOf(sord))));
		page.setCurPageNumber(currPage);
		page.setPageSize(pageRowsNum);
		return page;
	}

	public PageEntity<?> echo(String searchTerm, String sidx, boolean sord, int currPage,
			int pageRowsNum, WebInput webInput) {
		PageEntity<?> page = getSource(searchTerm, sidx, sord, currPage, pageRowsNum, webInput);
		// A count of -1 shows that the answer came through echo.
		page.setCount(-1);
		return page;
	}

	public static class Tree implements TreeSource {
		public List<TreeItem> getSource(String parent, WebInput webInput) {
			return children(parent, webInput);
		}

		public List<TreeItem> children(String parent, WebInput webInput) {
		TreeItem item = new TreeItem();
		// A null parent is the top level, with id top, text "null" and hasChildren true; parent n1
		// gives id n1-1, text n1 and no children.
		item.setId(parent == null ? "top" : parent + "-1");
		item.setText(String.valueOf(parent));
		item.setHasChildren(parent == null);
		return Collections.singletonList(item);
		}
	}
}
