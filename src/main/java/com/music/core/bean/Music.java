package com.music.core.bean;

import java.io.Serializable;

/**
 * A song as the server sends it (song lists, feeds, search) and as the player plays it.
 */
public class Music implements Serializable {
	/**
	 * Serializable, so a song can travel as an Intent extra, as the services pass it. The field
	 * names are the server's keys, so renaming one changes what gets filled when the data is
	 * parsed by name.
	 */
	private String song_id;
	private String playlist_id;
	private String title;
	private String artist;
	private String singer_names;
	private String pic;
	private String stream_url;
	private String lrc_url;
	private String huanxin_username;

	public String getSong_id() {
		return song_id;
	}

	public String getPlaylist_id() {
		return playlist_id;
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	public String getSinger_names() {
		return singer_names;
	}

	public String getPic() {
		return pic;
	}

	public String getStream_url() {
		return stream_url;
	}

	public String getLrcUrl() {
		return lrc_url;
	}

	public String getHuanxin_username() {
		return huanxin_username;
	}
}
