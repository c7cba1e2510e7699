package com.ixlevo.tingshuo.model;

/**
 * A music type the user can pick; id is its picture's drawable.
 */
public class Label {
	private String name;
	/**
	 * A drawable resource id, not a server id.
	 */
	private int id;
	/**
	 * Starts false; only setSelected changes it.
	 */
	private boolean selected;

	public Label(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
