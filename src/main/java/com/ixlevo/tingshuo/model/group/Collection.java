/*
 * Serializable holder for a String avatar_small and an int collection_user_id, which reads 0 until
 * its setter runs.
 */
package com.ixlevo.tingshuo.model.group;

import java.io.Serializable;

/**
 * Within this package the simple name Collection means this class unless java.util.Collection is
 * imported by name.
 */
public class Collection implements Serializable
{

	private String avatar_small;
	private int collection_user_id;

	public String getAvatar_small() {
		return avatar_small;
	}

	public int getCollection_user_id() {
		return collection_user_id;
	}

	public void setAvatar_small(String avatarSmall) {
		avatar_small = avatarSmall;
	}

	public void setCollection_user_id(int collectionUserId) {
		collection_user_id = collectionUserId;
	}
}
