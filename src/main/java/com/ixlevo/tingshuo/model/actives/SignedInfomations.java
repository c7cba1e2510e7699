/*
 * Holds one sign-in result as plain mutable state: two lists of SignedUser, a list of
 * Signedwinnings, and string fields for description, expiry, sign-in flag, message and status.
 * Every getter returns the stored reference and every setter replaces it, with no checks or
 * copying, so callers share the very lists they pass in or get back.
 */
package com.ixlevo.tingshuo.model.actives;

import java.util.ArrayList;

/**
 * Unlike the ads and feeds models, this class does not implement Serializable.
 */
public class SignedInfomations {
	private ArrayList<SignedUser> activists;
	private String description;
	private String expire_in;
	/**
	 * Kept as text and never parsed here, so callers decide which value means signed in.
	 */
	private String is_sign_in;
	private ArrayList<SignedUser> other_activists;
	private String resMsg;
	private String status;
	private ArrayList<Signedwinnings> winning_datas;

	public ArrayList<SignedUser> getActivists() {
		return activists;
	}

	public String getDescription() {
		return description;
	}

	public String getExpire_in() {
		return expire_in;
	}

	public String getIs_sign_in() {
		return is_sign_in;
	}

	public ArrayList<SignedUser> getOther_activists() {
		return other_activists;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList<Signedwinnings> getWinning_datas() {
		return winning_datas;
	}

	public void setActivists(ArrayList<SignedUser> activists) {
		this.activists = activists;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpire_in(String expire_in) {
		this.expire_in = expire_in;
	}

	public void setIs_sign_in(String is_sign_in) {
		this.is_sign_in = is_sign_in;
	}

	public void setOther_activists(ArrayList<SignedUser> other_activists) {
		this.other_activists = other_activists;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setWinning_datas(ArrayList<Signedwinnings> winning_datas) {
		this.winning_datas = winning_datas;
	}

}
