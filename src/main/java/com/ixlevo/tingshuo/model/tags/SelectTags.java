/*
 * Paged list of custom tags with a status and message. The current and total page are both text,
 * so code that steps through pages must parse them first.
 */
package com.ixlevo.tingshuo.model.tags;

import java.util.List;

public class SelectTags {
	private String status;
	private String resMsg;
	/**
	 * As strings, "10" sorts before "9"; compare index_page with total_page only after converting
	 * both to integers.
	 */
	private String index_page;
	private String total_page;
	private List<CustomTag> custom_tags;

	public List<CustomTag> getCustom_tags() {
		return custom_tags;
	}
	public String getIndex_page() {
		return index_page;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal_page() {
		return total_page;
	}

	public void setCustom_tags(List<CustomTag> custom_tags) {
		this.custom_tags = custom_tags;
	}

	public void setIndex_page(String index_page) {
		this.index_page = index_page;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal_page(String total_page) {
		this.total_page = total_page;
	}
	
	
}
