/*
 * Serializable venue record with an id, a name, an address, a floor-plan image address and map
 * coordinates, all kept as strings.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;

public class ConcertLocation implements Serializable{
	private String venue_id;
	private String venue_name;
	private String address;
	private String plan_map_url;
	/**
	 * Latitude and longitude arrive as text and need parsing to a number before they can be used
	 * as coordinates; an empty or null value must be handled before parsing.
	 */
	private String map_lat;
	private String map_lng;

	public String getAddress() {
		return address;
	}

	public String getMap_lat() {
		return map_lat;
	}

	public String getMap_lng() {
		return map_lng;
	}

	public String getPlan_map_url() {
		return plan_map_url;
	}

	public String getVenue_id() {
		return venue_id;
	}

	public String getVenue_name() {
		return venue_name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setMap_lat(String map_lat) {
		this.map_lat = map_lat;
	}

	public void setMap_lng(String map_lng) {
		this.map_lng = map_lng;
	}

	

	public void setPlan_map_url(String plan_map_url) {
		this.plan_map_url = plan_map_url;
	}

	public void setVenue_id(String venue_id) {
		this.venue_id = venue_id;
	}

	public void setVenue_name(String venue_name) {
		this.venue_name = venue_name;
	}

}
