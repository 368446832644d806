package com.pellenix.susd.storage;

import java.io.File;

import org.apache.commons.fileupload.FileItem;

/**
 * 本地文件存储：文件写入root目录下
 */
public class SusdFileStorage implements SusdStorage {
	private String root;

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	/**
	 * Writes root/pathPrefix + the file's own name, making the folders it needs.
	 */
	public void putFile(FileItem file, String pathPrefix) throws Exception {
		File target = new File(root, pathPrefix + new File(file.getName()).getName());
		target.getParentFile().mkdirs();
		file.write(target);
	}
}
