package unnamed;

/**
 * Told by a pull-to-refresh list when the user pulls down (refresh) or reaches the end (load more).
 */
public interface OnRefreshLoadMoreListener {
	/**
	 * One list sends both requests to the same listener.
	 */
	void onRefresh();

	void onLoadMore();
}
