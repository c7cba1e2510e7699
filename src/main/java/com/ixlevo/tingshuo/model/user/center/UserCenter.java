/*
 * Bundles one user's profile, counters, playlists and photo wall entries into a single object.
 * Setters keep the list references they are given, and getters return those same lists, so changes
 * made through a returned list show up here.
 */
package com.ixlevo.tingshuo.model.user.center;

import java.util.List;

public class UserCenter {
	private UserData userData;
	private StatData statData;
	private List<PlaylistData> playlistData;
	private List<UserWall> userWall;
	public List<PlaylistData> getPlaylistData() {
		return playlistData;
	}
	public StatData getStatData() {
		return statData;
	}
	public UserData getUserData() {
		return userData;
	}
	public List<UserWall> getUserWall() {
		return userWall;
	}
	public void setPlaylistData(List<PlaylistData> playlistData) {
		this.playlistData = playlistData;
	}
	public void setStatData(StatData statData) {
		this.statData = statData;
	}
	public void setUserData(UserData userData) {
		this.userData = userData;
	}
	public void setUserWall(List<UserWall> userWall) {
		this.userWall = userWall;
	}
	
	
	
}
