package unnamed;

/**
 * Told by MultiColumnPullToRefreshListView when the user reaches the end of the list.
 */
public interface OnLoadMoreListener {
	/**
	 * Takes no argument, so which page comes next is the listener's to know.
	 */
	void onLoadMore();
}
