package unnamed;

/**
 * Told by a child fragment that something it shows changed (a comment was added).
 */
public interface UiUpdateListener {
	/**
	 * object is what changed, e.g. the added comment; its type depends on the caller.
	 */
	void updateUi(Object object);
}
