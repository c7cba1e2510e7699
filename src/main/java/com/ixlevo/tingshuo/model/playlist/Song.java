/*
 * Serializable holder for one song: title, singer_names, pic, stream_url, lrc_url and creation
 * time, plus int ids for the song, its playlist and its user.
 */
package com.ixlevo.tingshuo.model.playlist;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the JVM derives one from the class shape, so field changes
 * break reading older serialized songs.
 */
public class Song implements Serializable {

	private String created_at;
	private String lrc_url;
	private String pic;
	/**
	 * playlist_id and user_id are ints here, so an unset id reads as 0; PlayListObject and
	 * RelatedPlayList store playlist_id as a String.
	 */
	private int playlist_id;
	private String singer_names;
	private int song_id;
	private String stream_url;
	private String title;
	private int user_id;

	public String getCreated_at() {
		return created_at;
	}

	public String getLrc_url() {
		return lrc_url;
	}

	public String getPic() {
		return pic;
	}

	public int getPlaylist_id() {
		return playlist_id;
	}

	public String getSinger_names() {
		return singer_names;
	}

	public int getSong_id() {
		return song_id;
	}

	public String getStream_url() {
		return stream_url;
	}

	public String getTitle() {
		return title;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setLrc_url(String lrc_url) {
		this.lrc_url = lrc_url;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPlaylist_id(int playlist_id) {
		this.playlist_id = playlist_id;
	}

	public void setSinger_names(String singer_names) {
		this.singer_names = singer_names;
	}

	public void setSong_id(int song_id) {
		this.song_id = song_id;
	}

	public void setStream_url(String stream_url) {
		this.stream_url = stream_url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}
