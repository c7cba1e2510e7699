/*
 * Holds a playlist's detail as a mutable bean: an id, a status string, the playlist's basic
 * information and its song list. Each value is read and written only through plain getters and
 * setters, with no checks.
 */
package com.ixlevo.tingshuo.model.playlist;

import com.music.core.bean.Music;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.ManyToOne;

/**
 * 歌单详情
 * 
 */
public class SongListDetails implements Serializable {
    private int id;
	private String status;
	/**
	 * The afinal ManyToOne annotation maps playlistMsg to the column named SongListDetails when
	 * this bean is handled by that library.
	 */
	@ManyToOne(column = "SongListDetails")
	private PlaylistMsg playlistMsg;// 歌单基本信息
	private List<Music> songs;


	public int getId() {
		return id;
	}
	public PlaylistMsg getPlaylistMsg() {
		return playlistMsg;
	}
	public List<Music> getSongs() {
		return songs;
	}
	public String getStatus() {
		return status;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPlaylistMsg(PlaylistMsg playlistMsg) {
		this.playlistMsg = playlistMsg;
	}
	public void setSongs(List<Music> songs) {
		this.songs = songs;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
