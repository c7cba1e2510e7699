package com.ixlevo.tingshuo.model;

/**
 * A search the user made; stored by FinalDb.
 */
public class SearchHistory {
	/**
	 * No setter; FinalDb assigns the id when the row is saved.
	 */
	private int id;
	private String content;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
