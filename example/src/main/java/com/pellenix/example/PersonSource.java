package com.pellenix.example;

import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.susd.common.db.DBHelper;
import com.pellenix.susd.common.db.PageEntity;
import com.pellenix.susd.tag.data.AutocompleteSource;
import com.pellenix.susd.tag.data.ChartData;
import com.pellenix.susd.tag.data.ChartSource;
import com.pellenix.susd.tag.data.CombogridSource;
import com.pellenix.susd.tag.data.ItemData;
import com.pellenix.susd.tag.data.TreeItem;
import com.pellenix.susd.tag.data.TreeSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The example's data sources over the table person. TreeSource's getSource has the same
 * parameters as AutocompleteSource's, so the tree is the nested class Tree.
 */
public class PersonSource implements AutocompleteSource, ChartSource<Person>, CombogridSource {

	static <T> List<T> query(Class<T> clz, String sql, Object... params) throws Exception {
		Connection conn = DBHelper.getConnection();
		try {
			return DBHelper.executeQuery(clz, conn, sql, Arrays.asList(params));
		} finally {
			DBHelper.closeConnection(conn);
		}
	}

	public List<ItemData> getSource(String filter, WebInput webInput) throws Exception {
		List<ItemData> items = new ArrayList<ItemData>();
		for (Person p : query(Person.class, "select * from person where name like ? order by name", filter + "%")) {
			items.add(new ItemData(String.valueOf(p.getId()), p.getName()));
		}
		return items;
	}

	public ChartData<Person> getSource(int currPage, WebInput webInput) throws Exception {
		ChartData<Person> data = new ChartData<Person>();
		data.setList(query(Person.class, "select * from person order by id"));
		return data;
	}

	public PageEntity<?> getSource(String searchTerm, String sidx, boolean sord, int currPage,
			int pageRowsNum, WebInput webInput) throws Exception {
		String order = Arrays.asList("name", "dept", "age").contains(sidx) ? sidx : "id";
		Connection conn = DBHelper.getConnection();
		try {
			return DBHelper.executePagingQuery(Person.class, conn, "select * from person where name like ? order by "
					+ order + (sord ? " desc" : ""), currPage, pageRowsNum,
					Collections.<Object>singletonList((searchTerm == null ? "" : searchTerm) + "%"));
		} finally {
			DBHelper.closeConnection(conn);
		}
	}

	/** Departments at the top, their people below. */
	public static class Tree implements TreeSource {
		public List<TreeItem> getSource(String parent, WebInput webInput) throws Exception {
			List<TreeItem> items = new ArrayList<TreeItem>();
			if (parent == null) {
				for (Person p : query(Person.class, "select distinct dept from person order by dept")) {
					items.add(item(p.getDept(), p.getDept(), true));
				}
			} else {
				for (Person p : query(Person.class, "select * from person where dept = ? order by id", parent)) {
					items.add(item(parent + "-" + p.getId(), p.getName(), false));
				}
			}
			return items;
		}

		static TreeItem item(String id, String text, boolean hasChildren) {
			TreeItem item = new TreeItem();
			item.setId(id);
			item.setText(text);
			item.setHasChildren(hasChildren);
			return item;
		}
	}
}
