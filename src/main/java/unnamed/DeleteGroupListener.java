/*
 * On submit, asks the owner's activity to delete edit_group, passing its id and edit_posation;
 * submit arguments are ignored and cancel does nothing.
 */
package unnamed;

class DeleteGroupListener implements OnSubmitListener {
	final GroupEditListener owner;

	DeleteGroupListener(GroupEditListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSubmit(String... args) {
		owner.activity.deleteGroup(owner.activity.edit_group.getGroup_id(), owner.activity.edit_posation);
	}
}
