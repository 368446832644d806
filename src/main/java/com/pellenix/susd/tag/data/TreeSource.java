/*
 * Lists the tree items under a parent node; TreeSourceCtrl passes null for the top level.
 */
package com.pellenix.susd.tag.data;

import com.pellenix.framework.web.controller.WebInput;

import java.util.List;

public interface TreeSource {
	public List<TreeItem> getSource(String parent, WebInput webInput)
			throws Exception;
}
