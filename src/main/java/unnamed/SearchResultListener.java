package unnamed;

/**
 * A page that shows what is found for a keyword (or, on the main tabs, refreshes itself on null).
 */
public interface SearchResultListener {
	/**
	 * text is the keyword; null asks a main tab to refresh itself.
	 */
	void getResult(String text);
}
