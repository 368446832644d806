/*
 * Stand-in for the maker's pagination library (not to be had): what to page.
 */
package com.pellenix.framework.db.pagination;

import com.pellenix.framework.db.access.operator.SqlParameter;

import java.sql.Connection;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class PageParameter {
	private Connection conn;
	private String userSql;
	private final List<SqlParameter> params = new ArrayList<SqlParameter>();
	private int pageNumber;
	private int pageSize;

	public Connection getConn() {
		return conn;
	}

	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public String getUserSql() {
		return userSql;
	}

	public void setUserSql(String userSql) {
		this.userSql = userSql;
	}

	public List<SqlParameter> getParameters() {
		return params;
	}

	public void addParameter(SqlParameter param) {
		params.add(param);
	}

	public void addParameter(Object value) {
		params.add(new SqlParameter(value, Types.OTHER));
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
