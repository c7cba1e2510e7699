/*
 * On submit, asks the owner's activity to remove edit_group, passing its id and edit_posation;
 * cancel does nothing.
 */
package unnamed;

class RemoveFromGroupListener implements OnSubmitListener {
	final GroupEditListener owner;

	RemoveFromGroupListener(GroupEditListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSubmit(String... args) {
		owner.activity.removeFromGroup(owner.activity.edit_group.getGroup_id(), owner.activity.edit_posation);
	}
}
