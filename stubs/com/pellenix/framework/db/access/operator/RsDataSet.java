/*
 * Stand-in for the maker's database access library (not to be had): the rows of a result set,
 * read at once. autoFillRow sets the bean properties whose names match a column, ignoring case.
 */
package com.pellenix.framework.db.access.operator;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RsDataSet {
	public int rowCount;
	private final ResultSet rs;
	private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
	private int current = 0;

	public RsDataSet(ResultSet rs) {
		this.rs = rs;
		try {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
				}
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		rowCount = rows.size();
	}

	public void next() {
		current++;
	}

	public void autoFillRow(Object bean) {
		Map<String, Object> row = rows.get(current);
		for (Method m : bean.getClass().getMethods()) {
			String name = m.getName().toLowerCase();
			if (!name.startsWith("set") || m.getParameterTypes().length != 1
					|| !row.containsKey(name.substring(3))) {
				continue;
			}
			Object value = convert(m.getParameterTypes()[0], row.get(name.substring(3)));
			if (value == null && m.getParameterTypes()[0].isPrimitive()) {
				continue;
			}
			try {
				m.invoke(bean, value);
			} catch (Exception e) {
				throw new IllegalStateException(m.getName(), e);
			}
		}
	}

	private static Object convert(Class<?> type, Object value) {
		if (value instanceof Number) {
			Number n = (Number) value;
			if (type == int.class || type == Integer.class) return n.intValue();
			if (type == long.class || type == Long.class) return n.longValue();
			if (type == double.class || type == Double.class) return n.doubleValue();
			if (type == float.class || type == Float.class) return n.floatValue();
			if (type == short.class || type == Short.class) return n.shortValue();
		}
		if (value != null && type == String.class) {
			return value.toString();
		}
		return value;
	}

	public void clearAll() {
		rows.clear();
		try {
			rs.getStatement().close();
		} catch (SQLException e) {
			// already closed
		}
	}
}
