/*
 * Serves one page of combogrid rows as compact UTF-8 JSON. The source parameter picks a
 * CombogridSource class name from the combogridSource bean map. The new instance receives the
 * search term, the sort column sidx, a descending flag, the page number and the page size from the
 * request. Its PageEntity is serialized as returned, and any failure is rethrown as
 * ControllerException.
 */
package com.pellenix.susd.web;

import com.pellenix.framework.web.controller.ControllerException;
import com.pellenix.framework.web.controller.MultiActionController;
import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.framework.web.controller.action.ActionResult;
import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.common.db.PageEntity;
import com.pellenix.susd.common.reflect.ReflectHelper;
import com.pellenix.susd.core.BeanFactory;
import com.pellenix.susd.tag.data.CombogridSource;

import java.lang.reflect.Method;
import java.util.Map;

import org.nutz.json.Json;
import org.nutz.json.JsonFormat;

public class CombogridSourceCtrl extends MultiActionController
{

    public ActionResult defaultAction(WebInput webInput)
            throws ControllerException
    {
        try
        {
            Map<String, String> combogridSource = (Map<String, String>) BeanFactory
                    .getBean("combogridSource");
            String sidx = webInput.getParameter("sidx");
            String sord = webInput.getParameter("sord");
            String page = webInput.getParameter("page");
            String rows = webInput.getParameter("rows");
            String searchTerm = webInput.getParameter("searchTerm");
            String source = webInput.getParameter("source");
            // "key" or "key.methodName"
            String[] sourceInfo = source.split("\\.");
            String classPath = combogridSource.get(sourceInfo[0]);
            CombogridSource cs = (CombogridSource) ReflectHelper
                    .newInstance(classPath);
            PageEntity<?> records = null;
            if (sourceInfo.length == 2)
            {
                // A named method must be public and declare (String, String, boolean, int, int,
                // WebInput) in that order; otherwise getMethod throws and the request fails.
                Method method = cs.getClass().getMethod(
                        sourceInfo[1],
                        String.class, String.class, boolean.class, int.class,
                        int.class, WebInput.class);
                // Only a sord of exactly "desc" sorts descending; "DESC", "asc" or no value all
                // give false. page falls back to 1 and rows to 10, so a request with only source=x
                // asks x for page 1 of 10 rows.
                records = (PageEntity<?>) method.invoke(cs, searchTerm, sidx,
                        "desc".equals(sord), StringHelper.parseInt(page, 1),
                        StringHelper.parseInt(rows, 10), webInput);
            } else
            {
                records = cs.getSource(searchTerm, sidx, "desc".equals(sord),
                        StringHelper.parseInt(page, 1),
                        StringHelper.parseInt(rows, 10), webInput);
            }
            JsonFormat format = JsonFormat.compact();
            return json(Json.toJson(records, format), "UTF-8");
        } catch (Exception e)
        {
            throw new ControllerException(e);
        }
    }
}
