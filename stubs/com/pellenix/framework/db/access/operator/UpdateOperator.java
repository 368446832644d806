/*
 * Stand-in for the maker's database access library (not to be had): runs an insert, update or
 * delete.
 */
package com.pellenix.framework.db.access.operator;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UpdateOperator extends SqlOperator {
	private int effectCounts;

	protected void run(PreparedStatement ps) throws SQLException {
		try {
			effectCounts = ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	public int getEffectCounts() {
		return effectCounts;
	}
}
