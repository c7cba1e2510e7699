package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.search.SingerFragment;
import com.ixlevo.tingshuo.ui.search.SongFragment;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;

/**
 * A row tapped on a search tab: a song found plays (the found songs become the play list); a
 * singer found opens that user's home. Row 0 is the list's header.
 */
public class SongItemClickListener implements AdapterView.OnItemClickListener {
	private SongFragment songFragment;
	private SingerFragment singerFragment;

	public SongItemClickListener(SongFragment fragment) {
		this.songFragment = fragment;
	}

	public SongItemClickListener(SingerFragment fragment) {
		this.singerFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the header, so the list index is one less. For example, tapped row 3 is item 2.
		int index = position - 1;
		if (songFragment != null) {
			// Taps on the header or past the end of the list do nothing.
			if (songFragment.list == null || index < 0 || index >= songFragment.list.size())
				return;
			PlayerManager.getInstance().playAt(songFragment.getActivity(), songFragment.list, index);
			// Redraws the list so the playing mark moves to the tapped song.
			songFragment.adapter.notifyDataSetChanged();
		} else {
			if (singerFragment.list == null || index < 0 || index >= singerFragment.list.size())
				return;
			Intent intent = new Intent(singerFragment.getActivity(), UserHomeOthersActivity.class);
			intent.putExtra("userId", singerFragment.list.get(index).getUser_id());
			singerFragment.startActivity(intent);
		}
	}
}
