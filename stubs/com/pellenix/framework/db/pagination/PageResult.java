/*
 * Stand-in for the maker's pagination library (not to be had): one page's rows and its counts.
 */
package com.pellenix.framework.db.pagination;

import java.sql.ResultSet;

public class PageResult {
	private final ResultSet sqlResultSet;
	private final int curPageNumber;
	private final int pageAmount;
	private final int recordAmount;

	public PageResult(ResultSet sqlResultSet, int curPageNumber, int pageAmount, int recordAmount) {
		this.sqlResultSet = sqlResultSet;
		this.curPageNumber = curPageNumber;
		this.pageAmount = pageAmount;
		this.recordAmount = recordAmount;
	}

	public ResultSet getSqlResultSet() {
		return sqlResultSet;
	}

	public int getCurPageNumber() {
		return curPageNumber;
	}

	public int getPageAmount() {
		return pageAmount;
	}

	public int getRecordAmount() {
		return recordAmount;
	}
}
