package com.ixlevo.tingshuo.model;

/**
 * An area of the address picker: its name and area code.
 */
public class MyListItem {
	private String name;
	/**
	 * pcode is the area code as text. Both fields are null until set.
	 */
	private String pcode;

	public String getName() {
		return name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
