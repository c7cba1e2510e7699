/*
 * Returns the outcome of adding a tag: a status, a message, and the tag name as sent back.
 */
package com.ixlevo.tingshuo.model.tags;

/**
 * 标签添加成功后返回的信息
 * 
 */
public class AddTagReturn {
	private String status;
	private String resMsg;
	private String tag_name;//将用户输入的标签传回

	public String getResMsg() {
		return resMsg;
	}
	public String getStatus() {
		return status;
	}
	public String getTag_name() {
		return tag_name;
	}
	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}
	
}
