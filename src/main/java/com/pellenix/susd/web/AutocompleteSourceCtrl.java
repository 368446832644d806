/*
 * Answers autocomplete requests with compact UTF-8 JSON. The source parameter picks a key in the
 * autocompleteSource bean map, whose value is the class name of an AutocompleteSource. A new
 * instance is created for each request and receives the term parameter as its filter. Any failure,
 * including a missing source parameter or a lookup method that can't be found, is rethrown as
 * ControllerException.
 */
package com.pellenix.susd.web;

import com.pellenix.framework.web.controller.ControllerException;
import com.pellenix.framework.web.controller.MultiActionController;
import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.framework.web.controller.action.ActionResult;
import com.pellenix.susd.common.reflect.ReflectHelper;
import com.pellenix.susd.core.BeanFactory;
import com.pellenix.susd.tag.data.AutocompleteSource;
import com.pellenix.susd.tag.data.ItemData;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.nutz.json.Json;
import org.nutz.json.JsonFormat;

public class AutocompleteSourceCtrl extends MultiActionController
{

    public ActionResult defaultAction(WebInput webInput)
            throws ControllerException
    {
        try
        {
            Map<String, String> autocompleteSource = (Map<String, String>) BeanFactory
                    .getBean("autocompleteSource");

            String source = webInput.getParameter("source");
            String filter = webInput.getParameter("term");
            // "key" or "key.methodName"
            String[] sourceInfo = source.split("\\.");
            String classPath = autocompleteSource.get(sourceInfo[0]);
            AutocompleteSource as = (AutocompleteSource) ReflectHelper
                    .newInstance(classPath);

            List<ItemData> records = null;
            if (sourceInfo.length == 2)
            {
                Method method = as.getClass().getMethod(sourceInfo[1],
                        String.class, WebInput.class);
                records = (List<ItemData>) method.invoke(as, filter, webInput);
            } else
            {
                records = as.getSource(filter, webInput);
            }
            JsonFormat format = JsonFormat.compact();
            return json(Json.toJson(records, format), "UTF-8");
        } catch (Exception e)
        {
            throw new ControllerException(e);
        }
    }
}
