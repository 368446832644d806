/*
 * Builds chart data for one requested page of a web request.
 */
package com.pellenix.susd.tag.data;

import com.pellenix.framework.web.controller.WebInput;

public interface ChartSource<T> {
    public ChartData<T> getSource(int currPage, WebInput webInput)
            throws Exception; 
}
