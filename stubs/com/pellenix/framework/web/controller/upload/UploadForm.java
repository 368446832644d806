/*
 * Stand-in for the maker's web framework (not to be had): a parsed multipart request, through
 * commons-fileupload. Form fields are read as UTF-8.
 */
package com.pellenix.framework.web.controller.upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class UploadForm {
	private final HttpServletResponse response;
	private final Map<String, String> fields = new HashMap<String, String>();
	private final List<FileItem> files = new ArrayList<FileItem>();

	public UploadForm(HttpServletRequest request, HttpServletResponse response) throws Exception {
		this.response = response;
		for (FileItem item : new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request)) {
			if (item.isFormField()) {
				fields.put(item.getFieldName(), item.getString("UTF-8"));
			} else {
				files.add(item);
			}
		}
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public String getFieldValue(String name) {
		return fields.get(name);
	}

	public int fileObjCount() {
		return files.size();
	}

	public FileItem getFileObj(int i) {
		return files.get(i);
	}
}
