/*
 * One user-defined tag with its creation time and name, both kept as plain strings.
 */
package com.ixlevo.tingshuo.model.tags;

public class CustomTag {
	private String created_at;
	private String tag_name;
	public String getCreated_at() {
		return created_at;
	}
	public String getTag_name() {
		return tag_name;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}
	
}
