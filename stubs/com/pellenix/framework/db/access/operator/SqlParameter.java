/*
 * Stand-in for the maker's database access library (not to be had): a value and its java.sql.Types.
 */
package com.pellenix.framework.db.access.operator;

public class SqlParameter {
	private final Object value;
	private final int sqlType;

	public SqlParameter(Object value, int sqlType) {
		this.value = value;
		this.sqlType = sqlType;
	}

	public Object getValue() {
		return value;
	}

	public int getSqlType() {
		return sqlType;
	}
}
