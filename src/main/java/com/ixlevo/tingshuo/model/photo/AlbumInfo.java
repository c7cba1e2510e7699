/*
 * Bundles one photo album as a serializable bean: a path_file, a folder name, an image id, an
 * absolute path and the photos it holds, each reachable through a plain getter and setter.
 */
package com.ixlevo.tingshuo.model.photo;

import java.io.Serializable;
import java.util.List;

public class AlbumInfo implements Serializable {
	/**
	 * The fixed version id lets older serialized AlbumInfo objects still be read after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String path_file; // 头图的地址
	private String name_album; // 文件夹的名字
	private int image_id;
	/**
	 * The setter keeps the caller's list reference, not a copy; serializing succeeds only if this
	 * list and each PhotoInfo in it can be serialized.
	 */
	private List<PhotoInfo> list;
	private String path_absolute;// 图片地址

	public int getImage_id() {
		return image_id;
	}

	public List<PhotoInfo> getList() {
		return list;
	}

	public String getName_album() {
		return name_album;
	}

	public String getPath_absolute() {
		return path_absolute;
	}

	public String getPath_file() {
		return path_file;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public void setList(List<PhotoInfo> list) {
		this.list = list;
	}

	public void setName_album(String name_album) {
		this.name_album = name_album;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

}
