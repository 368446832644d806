/*
 * Serves chart data as compact UTF-8 JSON. The source parameter picks a ChartSource class name
 * from the chartSource bean map, and a new instance is created for each request. That instance is
 * asked for the page given in currPage, either through getSource or through a named method. Any
 * failure is rethrown as ControllerException.
 */
package com.pellenix.susd.web;

import com.pellenix.framework.web.controller.ControllerException;
import com.pellenix.framework.web.controller.MultiActionController;
import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.framework.web.controller.action.ActionResult;
import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.common.reflect.ReflectHelper;
import com.pellenix.susd.core.BeanFactory;
import com.pellenix.susd.tag.data.ChartData;
import com.pellenix.susd.tag.data.ChartSource;

import java.lang.reflect.Method;
import java.util.Map;

import org.nutz.json.Json;
import org.nutz.json.JsonFormat;

public class ChartSourceCtrl extends MultiActionController
{

    public ActionResult defaultAction(WebInput webInput)
            throws ControllerException
    {
        try
        {
            Map<String, String> chartSource = (Map<String, String>) BeanFactory
                    .getBean("chartSource");
            // StringHelper.parseInt is given 0 as its fallback here, so the default page is 0, not
            // the 1 that CombogridSourceCtrl uses.
            String currPage = webInput.getParameter("currPage");
            String source = webInput.getParameter("source");
            // "key" or "key.methodName"
            String[] sourceInfo = source.split("\\.");
            String classPath = chartSource.get(sourceInfo[0]);
            ChartSource cs = (ChartSource) ReflectHelper.newInstance(classPath);
            ChartData data = null;
            if (sourceInfo.length == 2)
            {
                Method method = cs.getClass().getMethod(sourceInfo[1],
                        int.class, WebInput.class);
                data = (ChartData) method.invoke(cs, StringHelper.parseInt(
                        currPage, 0), webInput);
            } else
            {
                data = cs.getSource(StringHelper.parseInt(currPage, 0),
                        webInput);
            }
            JsonFormat format = JsonFormat.compact();
            return json(Json.toJson(data, format), "UTF-8");
        } catch (Exception e)
        {
            throw new ControllerException(e);
        }
    }
}
