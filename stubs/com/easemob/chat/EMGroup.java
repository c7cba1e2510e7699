// Stand-in for the EaseMob chat SDK's EMGroup: a chat group's id and name.
package com.easemob.chat;

public class EMGroup {
	private String groupId;
	private String groupName;

	public EMGroup(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	/** Sets the group id. */
	public void h(String groupId) {
		this.groupId = groupId;
	}

	/** The group name. */
	public String h() {
		return groupName;
	}

	/** Sets the group name. */
	public void i(String groupName) {
		this.groupName = groupName;
	}
}
