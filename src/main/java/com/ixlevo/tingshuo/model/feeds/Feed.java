/*
 * Models one feed entry: author details, text, counters, a list of Comment objects, an int object
 * type and five typed payloads (group, playlist, song, ticket, topic). Each payload field is
 * independent and starts null, and nothing in the class links obj_type to which of them is filled,
 * so readers must null-check whichever payload they use. Accessors store and return references
 * directly, so the list handed to setComments_data is the same one later returned. Serializing a
 * Feed walks every non-transient field, so each held object must be serializable at runtime.
 */
package com.ixlevo.tingshuo.model.feeds;

import com.music.core.bean.Music;

import java.io.Serializable;
import java.util.List;

public class Feed implements Serializable {
	private String avatar_small;
	private String brief;
	/**
	 * May be null or empty; the setter accepts any List, and Java serialization of a Feed fails if
	 * the supplied List implementation is not serializable.
	 */
	private List<Comment> comments_data;
	private String content;
	private String created_at;
	private String created_user_gender;
	private int created_user_id;
	private String created_user_nick;
	private String created_user_vip;
	private int feed_id;
	private GroupData group_data;
	private int obj_type;
	private PlaylistData playlist_data;
	/**
	 * Typed as Music from com.music.core.bean; serializing a Feed also requires the runtime Music
	 * object to be serializable.
	 */
	private Music song_data;
	private TicketData ticket_data;
	private TopicData topic_data;
	/**
	 * Both totals are text; parse them before comparing or adding, since as strings "10" sorts
	 * before "9".
	 */
	private String total_comment;
	private String total_support;

	public String getAvatar_small() {
		return avatar_small;
	}

	public String getBrief() {
		return brief;
	}

	public List<Comment> getComments_data() {
		return comments_data;
	}

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getCreated_user_gender() {
		return created_user_gender;
	}

	public int getCreated_user_id() {
		return created_user_id;
	}

	public String getCreated_user_nick() {
		return created_user_nick;
	}

	public String getCreated_user_vip() {
		return created_user_vip;
	}

	public int getFeed_id() {
		return feed_id;
	}

	public GroupData getGroup_data() {
		return group_data;
	}

	public int getObj_type() {
		return obj_type;
	}

	public PlaylistData getPlaylist_data() {
		return playlist_data;
	}

	public Music getSong_data() {
		return song_data;
	}

	public TicketData getTicket_data() {
		return ticket_data;
	}

	public TopicData getTopic_data() {
		return topic_data;
	}

	public String getTotal_comment() {
		return total_comment;
	}

	public String getTotal_support() {
		return total_support;
	}

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setComments_data(List<Comment> comments_data) {
		this.comments_data = comments_data;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setCreated_user_gender(String created_user_gender) {
		this.created_user_gender = created_user_gender;
	}

	public void setCreated_user_id(int created_user_id) {
		this.created_user_id = created_user_id;
	}

	public void setCreated_user_nick(String created_user_nick) {
		this.created_user_nick = created_user_nick;
	}

	public void setCreated_user_vip(String created_user_vip) {
		this.created_user_vip = created_user_vip;
	}

	public void setFeed_id(int feed_id) {
		this.feed_id = feed_id;
	}

	public void setGroup_data(GroupData group_data) {
		this.group_data = group_data;
	}

	public void setObj_type(int obj_type) {
		this.obj_type = obj_type;
	}

	public void setPlaylist_data(PlaylistData playlist_data) {
		this.playlist_data = playlist_data;
	}

	public void setSong_data(Music song_data) {
		this.song_data = song_data;
	}

	public void setTicket_data(TicketData ticket_data) {
		this.ticket_data = ticket_data;
	}

	public void setTopic_data(TopicData topic_data) {
		this.topic_data = topic_data;
	}

	public void setTotal_comment(String total_comment) {
		this.total_comment = total_comment;
	}

	public void setTotal_support(String total_support) {
		this.total_support = total_support;
	}

}
