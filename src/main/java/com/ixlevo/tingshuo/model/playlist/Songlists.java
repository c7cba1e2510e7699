/*
 * Result bean holding a status, a message, two counts and the affected songs. The setters store
 * values as given, so nothing keeps real_num, set_num and the size of contents in agreement, and
 * callers should not assume they match.
 */
package com.ixlevo.tingshuo.model.playlist;

import com.music.core.bean.Music;

import java.util.ArrayList;

//添加歌曲到歌单，删除歌单中的歌曲
public class Songlists {
	private String status;
	private String resMsg;
	private int real_num;//实际处理的数量
	/**
	 * set_num is stored apart from real_num; both stay 0 unless a setter or mapper fills them.
	 */
	private int set_num;
	private ArrayList<Music> contents;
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
