/*
 * Serializable wrapper for a page of SearchSongMenuBean entries with status, resMsg and size
 * strings and int counts real_num and set_num.
 */
package com.ixlevo.tingshuo.model.playlist;

import java.io.Serializable;
import java.util.List;

public class SearchContentsBean implements Serializable {
	/**
	 * Serializing succeeds only when this list and each element can be serialized;
	 * SearchSongMenuBean implements Serializable.
	 */
	private List<SearchSongMenuBean> contents;
	private int real_num;// 当前页的个数
	private String resMsg;
	/**
	 * set_num and real_num are ints that default to 0, so an absent count reads the same as a real
	 * zero.
	 */
	private int set_num;
	private String size;
	private String status;

	public List<SearchSongMenuBean> getContents() {
		return contents;
	}

	public int getReal_num() {
		return real_num;
	}

	public String getResMsg() {
		return resMsg;
	}

	public int getSet_num() {
		return set_num;
	}

	public String getSize() {
		return size;
	}

	public String getStatus() {
		return status;
	}

	public void setContents(List<SearchSongMenuBean> contents) {
		this.contents = contents;
	}

	public void setReal_num(int real_num) {
		this.real_num = real_num;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setSet_num(int set_num) {
		this.set_num = set_num;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
