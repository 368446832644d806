package com.pellenix.susd.storage;

import org.apache.commons.fileupload.FileItem;

/**
 * 文件存储接口
 */
public interface SusdStorage {

	/**
	 * Stores the uploaded file under pathPrefix followed by its file name.
	 */
	public void putFile(FileItem file, String pathPrefix) throws Exception;
}
