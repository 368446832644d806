/*
 * Returns one page of rows matching a search term, sorted by column sidx; CombogridSourceCtrl
 * passes sord as true for descending order.
 */
package com.pellenix.susd.tag.data;

import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.susd.common.db.PageEntity;

public interface CombogridSource {
	public PageEntity<?> getSource(String searchTerm, String sidx,
                                   boolean sord, int currPage, int pageRowsNum, WebInput webInput)
                throws Exception; 
}
