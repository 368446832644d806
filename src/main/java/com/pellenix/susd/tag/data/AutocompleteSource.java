/*
 * Supplies the autocomplete items that match a filter for one web request.
 */
package com.pellenix.susd.tag.data;

import com.pellenix.framework.web.controller.WebInput;

import java.util.List;

public interface AutocompleteSource {
	public List<ItemData> getSource(String filter, WebInput webInput)
			throws Exception;
}
