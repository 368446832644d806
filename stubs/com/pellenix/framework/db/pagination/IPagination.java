/*
 * Stand-in for the maker's pagination library (not to be had).
 */
package com.pellenix.framework.db.pagination;

public interface IPagination {
	public PageResult page(PageParameter param);
}
