/*
 * Serves one level of a tree as compact UTF-8 JSON. The source parameter picks a TreeSource class
 * name from the treeSource bean map. The new instance lists the children of the node named by the
 * root parameter, and any failure is rethrown as ControllerException.
 */
package com.pellenix.susd.web;

import com.pellenix.framework.web.controller.ControllerException;
import com.pellenix.framework.web.controller.MultiActionController;
import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.framework.web.controller.action.ActionResult;
import com.pellenix.susd.common.reflect.ReflectHelper;
import com.pellenix.susd.core.BeanFactory;
import com.pellenix.susd.tag.data.TreeItem;
import com.pellenix.susd.tag.data.TreeSource;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.nutz.json.Json;
import org.nutz.json.JsonFormat;

public class TreeSourceCtrl extends MultiActionController
{

    public ActionResult defaultAction(WebInput webInput)
            throws ControllerException
    {
        try
        {
            Map<String, String> treeSource = (Map<String, String>) BeanFactory
                    .getBean("treeSource");
            String root = webInput.getParameter("root");
            // A root value of "source" in any letter case means the top level and becomes null;
            // any other value, including null, is passed on as is.
            root = "source".equalsIgnoreCase(root)?null:root;
            String source = webInput.getParameter("source");
            // "key" or "key.methodName"
            String[] sourceInfo = source.split("\\.");
            String classPath = treeSource.get(sourceInfo[0]);
            TreeSource ts = (TreeSource) ReflectHelper.newInstance(classPath);
            List<TreeItem> records = null;
            if (sourceInfo.length == 2)
            {
                // A named method must be public and take (String, WebInput), the same shape as
                // getSource.
                Method method = ts.getClass().getMethod(sourceInfo[1],
                        String.class, WebInput.class);
                records = (List<TreeItem>) method.invoke(ts, root, webInput);
            } else
            {
                records = ts.getSource(root, webInput);
            }
            JsonFormat format = JsonFormat.compact();
            return json(Json.toJson(records, format), "UTF-8");
        } catch (Exception e)
        {
            throw new ControllerException(e);
        }
    }
}
