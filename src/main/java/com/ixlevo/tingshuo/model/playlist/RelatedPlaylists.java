/*
 * Wraps a page of RelatedPlayList entries with status, resMsg, set_num and real_num strings.
 */
package com.ixlevo.tingshuo.model.playlist;

import java.util.ArrayList;

public class RelatedPlaylists {
	/**
	 * Typed as ArrayList rather than List, so the setter accepts only an ArrayList; it is stored
	 * by reference and is null until set.
	 */
	private ArrayList<RelatedPlayList> contents;
	/**
	 * real_num is a String here, while SearchContentsBean keeps it as an int.
	 */
	private String real_num;// 当前页的个数
	private String resMsg;
	private String set_num;
	private String status;

	public ArrayList<RelatedPlayList> getContents() {
		return contents;
	}

	public String getReal_num() {
		return real_num;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getSet_num() {
		return set_num;
	}

	public String getStatus() {
		return status;
	}

	public void setContents(ArrayList<RelatedPlayList> contents) {
		this.contents = contents;
	}

	public void setReal_num(String real_num) {
		this.real_num = real_num;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setSet_num(String set_num) {
		this.set_num = set_num;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
