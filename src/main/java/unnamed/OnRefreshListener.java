package unnamed;

/**
 * Told by MultiColumnPullToRefreshListView when the user pulls past its header.
 */
public interface OnRefreshListener {
	/**
	 * Takes no argument; the listener decides what a refresh reloads.
	 */
	void onRefresh();
}
