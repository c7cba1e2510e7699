/*
 * Holds one ringtone record: song and subscriber identifiers, a check code with its message,
 * price, mobile number, expiry date, stream address, a result message and an integer status. It is
 * Serializable, and every field is a String or an int, so the whole object serializes without
 * further types.
 */
package com.ixlevo.tingshuo.model.ring;

import java.io.Serializable;

/**
 * 铃声
 * 
 */
public class Ring implements Serializable{
	private String song_id;
	private String imsi;// 为IMSI码
	private String checkMsg;
	/**
	 * checkCode is text, so the codes listed here must be compared as strings: "1" equals "1" but
	 * not " 1" or the int 1.
	 */
	private String checkCode;// (1		"点播用户无效" 2		"用户被锁定" 3		"DGC找不到" 4		"其他错误" 5		"该产品此次点播已达订购最大数量" 6		"用户未激活" 7~	"保留错误代码")
	/**
	 * price and invalid_date are raw text and must be parsed before any arithmetic or date
	 * comparison.
	 */
	private String price;
	private String mobile;
	private String invalid_date;
	private String stream_url;
	private String resMsg;
	/**
	 * Unlike the String status in the other response beans here, this status is an int and reads 0
	 * when never set.
	 */
	private int status;
	public String getCheckCode() {
		return checkCode;
	}

	public String getCheckMsg() {
		return checkMsg;
	}

	

	public String getImsi() {
		return imsi;
	}
	public String getInvalid_date() {
		return invalid_date;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPrice() {
		return price;
	}
	public String getResMsg() {
		return resMsg;
	}
	public String getSong_id() {
		return song_id;
	}
	public int getStatus() {
		return status;
	}
	public String getStream_url() {
		return stream_url;
	}
	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
	public void setCheckMsg(String checkMsg) {
		this.checkMsg = checkMsg;
	}
	
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public void setInvalid_date(String invalid_date) {
		this.invalid_date = invalid_date;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
	public void setSong_id(String song_id) {
		this.song_id = song_id;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStream_url(String stream_url) {
		this.stream_url = stream_url;
	}

}
