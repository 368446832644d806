/*
 * Stores every file of a multipart upload through the storage returned by SusdStorageManager. The
 * target folder is built from the folder and fileNamePre form fields, and a folder containing a
 * parent segment is refused. Any failure is rethrown as ControllerException, and a successful
 * request returns an empty result.
 */
package com.pellenix.susd.web;

import com.pellenix.framework.web.controller.ControllerException;
import com.pellenix.framework.web.controller.MultiActionController;
import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.framework.web.controller.action.ActionResult;
import com.pellenix.framework.web.controller.upload.UploadForm;
import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.storage.SusdStorage;
import com.pellenix.susd.storage.SusdStorageManager;

public class UploadCtrl extends MultiActionController
{
    public ActionResult defaultAction(WebInput webInput)
            throws ControllerException
    {
        try
        {
            UploadForm upForm = webInput.getUploadForm();
            upForm.getResponse().getOutputStream().print(1);
            String folder = upForm.getFieldValue("folder");
            // A slash is added only when one is missing, so folder "docs" or "docs/" with
            // fileNamePre "a_" both give "docs/a_". An empty folder leaves just the prefix.
            if (StringHelper.isEmpty(folder))
            {
                folder = "";
            }else if(!folder.endsWith("/")){
                folder = folder + "/";
            }
            folder = folder + StringHelper.replaceNull(upForm.getFieldValue("fileNamePre"));
            // The check runs on the combined string, so a ".." hidden in either field is caught,
            // such as "a/../b" or "a\ ..\b". The IllegalArgumentException is wrapped like any
            // other failure, and no file is stored.
            if (hasParentSegment(folder))
            {
                throw new IllegalArgumentException("Invalid upload folder: "
                        + folder);
            }
            SusdStorage storage = SusdStorageManager.getStorage();
            int len = upForm.fileObjCount();
            for (int i = 0; i < len; i++)
            {
                storage.putFile(upForm.getFileObj(i), folder);
            }
        } catch (Exception e)
        {
            throw new ControllerException(e);
        }
        return empty();
    }

    /**
     * Splits on both forward and back slashes and trims each part, so ".." with surrounding spaces
     * still counts as a parent segment.
     */
    private static boolean hasParentSegment(String path)
    {
        for (String part : path.split("[/\\\\]"))
        {
            if ("..".equals(part.trim()))
            {
                return true;
            }
        }
        return false;
    }
}
