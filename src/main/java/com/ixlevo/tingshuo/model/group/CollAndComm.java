/*
 * Holds two lists side by side, one of Collection and one of Comment, with plain getters and
 * setters; both lists stay null until set.
 */
package com.ixlevo.tingshuo.model.group;

import java.io.Serializable;
import java.util.List;

public class CollAndComm implements Serializable
{
	/**
	 * Collection here resolves to the same-package class, not java.util.Collection, since only
	 * java.util.List is imported.
	 */
	private List<Collection> listcoll;
	private List<Comment> listcomm;

	public List<Collection> getListcoll() {
		return listcoll;
	}

	public List<Comment> getListcomm() {
		return listcomm;
	}

	public void setListcoll(List<Collection> listcoll) {
		this.listcoll = listcoll;
	}

	public void setListcomm(List<Comment> listcomm) {
		this.listcomm = listcomm;
	}
}
