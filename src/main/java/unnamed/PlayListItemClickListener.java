/*
 * On a tap, copies every item of the tapped list's adapter into a new queue and records the tapped
 * position on the activity. It then has PlayerManager play the queue from that position and
 * finishes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.playlist.FastPlayListActivity;
import com.music.core.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a song of the play queue plays it and closes the queue.
 */
public class PlayListItemClickListener implements AdapterView.OnItemClickListener {
	final FastPlayListActivity activity;

	public PlayListItemClickListener(FastPlayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<Music> queue = new ArrayList<Music>();
		// Every adapter item must be a Music, or the cast throws.
		for (int i = 0; i < parent.getAdapter().getCount(); i++)
			queue.add((Music) parent.getAdapter().getItem(i));
		activity.position = position;
		// playAt posts its work to the main thread, so the song starts only after this handler and
		// finish() have returned.
		PlayerManager.getInstance().playAt(activity, queue, position);
		activity.finish();
	}
}
