/*
 * Keeps how many times the app and each screen with a guide were opened, as plain int fields that
 * FinalDb stores as one row. Only the per-screen counters have getters; id and openCount can only
 * be set.
 */
package com.ixlevo.tingshuo.model;

/**
 * How often the app and each screen with a guide were opened; one row, stored by FinalDb.
 */
public class AppState {
	private int id;
	/**
	 * A new object starts every counter at 0, the int default. Counting up is up to the caller:
	 * read the value, add one, and set it back, e.g. getMain_count() 2 becomes setMain_count(3).
	 */
	private int openCount;
	private int main_count;
	private int playlist_main_count;
	private int playlist_menu_count;
	private int group_count;
	private int group_pate_count;

	public int getMain_count() {
		return main_count;
	}

	public int getPlaylist_main_count() {
		return playlist_main_count;
	}

	public int getPlaylist_menu_count() {
		return playlist_menu_count;
	}

	public int getGroup_count() {
		return group_count;
	}

	public int getGroup_pate_count() {
		return group_pate_count;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOpenCount(int openCount) {
		this.openCount = openCount;
	}

	public void setMain_count(int main_count) {
		this.main_count = main_count;
	}

	public void setPlaylist_main_count(int playlist_main_count) {
		this.playlist_main_count = playlist_main_count;
	}

	public void setPlaylist_menu_count(int playlist_menu_count) {
		this.playlist_menu_count = playlist_menu_count;
	}

	public void setGroup_count(int group_count) {
		this.group_count = group_count;
	}

	public void setGroup_pate_count(int group_pate_count) {
		this.group_pate_count = group_pate_count;
	}
}
