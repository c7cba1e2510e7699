/*
 * Wraps one searched song with its status and result message; song stays null until setSong is
 * called.
 */
package com.ixlevo.tingshuo.model.search;

import com.music.core.bean.Music;

/**
 * 搜索歌曲单个
 * 
 */
public class SongDetails {
	private String status;
	private String resMsg;
	private Music song;
	public String getResMsg() {
		return resMsg;
	}
	public Music getSong() {
		return song;
	}
	public String getStatus() {
		return status;
	}
	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
	public void setSong(Music song) {
		this.song = song;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
