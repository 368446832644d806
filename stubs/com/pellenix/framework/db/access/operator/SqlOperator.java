/*
 * Stand-in for the maker's database access library (not to be had): SQL run on the present
 * connection with its parameters bound in order. SQL errors come out as IllegalStateException.
 */
package com.pellenix.framework.db.access.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public abstract class SqlOperator {
	private Connection conn;
	private String sql;
	private final List<SqlParameter> params = new ArrayList<SqlParameter>();

	public void setPresentConnection(Connection conn) {
		this.conn = conn;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public void addParameter(SqlParameter param) {
		params.add(param);
	}

	public void addParameter(Object value) {
		params.add(new SqlParameter(value, Types.OTHER));
	}

	public void access() {
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			bind(ps, params);
			run(ps);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	protected abstract void run(PreparedStatement ps) throws SQLException;

	public static void bind(PreparedStatement ps, List<SqlParameter> params) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			SqlParameter p = params.get(i);
			if (p.getSqlType() == Types.OTHER) {
				ps.setObject(i + 1, p.getValue());
			} else if (p.getValue() == null) {
				ps.setNull(i + 1, p.getSqlType());
			} else {
				ps.setObject(i + 1, p.getValue(), p.getSqlType());
			}
		}
	}
}
