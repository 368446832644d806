/*
 * Stand-in for the maker's pagination library (not to be had): counts with
 * "select count(*) from (<sql>)" and fetches the page with LIMIT/OFFSET.
 */
package com.pellenix.framework.db.pagination;

import com.pellenix.framework.db.access.operator.SqlOperator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PaginationFactory {

	public static IPagination getPaginationInstance() {
		return new IPagination() {
			public PageResult page(PageParameter p) {
				try {
					PreparedStatement count = p.getConn().prepareStatement(
							"select count(*) from (" + p.getUserSql() + ") t");
					SqlOperator.bind(count, p.getParameters());
					ResultSet crs = count.executeQuery();
					crs.next();
					int records = crs.getInt(1);
					count.close();
					PreparedStatement ps = p.getConn().prepareStatement(
							p.getUserSql() + " limit " + p.getPageSize() + " offset "
									+ (p.getPageNumber() - 1) * p.getPageSize());
					SqlOperator.bind(ps, p.getParameters());
					int pages = (records + p.getPageSize() - 1) / p.getPageSize();
					return new PageResult(ps.executeQuery(), p.getPageNumber(), pages, records);
				} catch (SQLException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}
}
