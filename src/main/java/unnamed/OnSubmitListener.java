package unnamed;

/**
 * Told by a confirm or input dialog which button was pressed; onSubmit carries the entered text,
 * if the dialog has any.
 */
public interface OnSubmitListener {
	/**
	 * Varargs: args may be empty when the dialog has no text field.
	 */
	void onSubmit(String... args);

	void onCancel();
}
