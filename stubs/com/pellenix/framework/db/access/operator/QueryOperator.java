/*
 * Stand-in for the maker's database access library (not to be had): runs a query.
 */
package com.pellenix.framework.db.access.operator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class QueryOperator extends SqlOperator {
	private ResultSet rs;

	protected void run(PreparedStatement ps) throws SQLException {
		rs = ps.executeQuery();
	}

	public boolean resultSetAvailable() {
		return rs != null;
	}

	public ResultSet getSqlResultSet() {
		return rs;
	}
}
