/*
 * Search result bean with a status, a message, two counts and a list of songs. Nothing ties the
 * counts to the size of contents, which may also be null if never set.
 */
package com.ixlevo.tingshuo.model.search;

import com.music.core.bean.Music;

import java.util.ArrayList;

/**
 * 搜索歌曲列表
 * 
 */
public class SearchSongs {
	private String status;
	private String resMsg;
	/**
	 * set_num and real_num are independent ints; both read 0 when absent.
	 */
	private int set_num;
	private int real_num;
	private ArrayList<Music> contents;// 歌曲内容

	public ArrayList<Music> getContents() {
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

	public String getStatus() {
		return status;
	}

	public void setContents(ArrayList<Music> contents) {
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

	public void setStatus(String status) {
		this.status = status;
	}

}
