/*
 * Builds the play queue's rows: each row shows a song's title and singers, and the row whose
 * song_id equals the player's current song shows the playing mark. The expand area and the toggle
 * button's parent are hidden once, when a row is first inflated, so recycled rows keep that state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.music.core.bean.Music;

import java.util.List;

/**
 * The play queue's songs: title and singers, the one playing marked.
 */
public class MusicAdapter extends MusicBaseAdapter<Music> {

	public MusicAdapter(Context context, List<Music> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_playlist_song, null);
			convertView.findViewById(R.id.expandable).setVisibility(View.GONE);
			((View) convertView.findViewById(R.id.expandable_toggle_button).getParent()).setVisibility(View.GONE);
		}
		Music music = list.get(position);
		((TextView) convertView.findViewById(R.id.song_title)).setText(music.getTitle());
		((TextView) convertView.findViewById(R.id.song_singer)).setText(music.getSinger_names());
		Music current = PlayerManager.getInstance().getCurrentMusic();
		// A song without an id never counts as playing, even when the current song also has none.
		boolean playing = current != null && music.getSong_id() != null && music.getSong_id().equals(current.getSong_id());
		convertView.findViewById(R.id.song_playing).setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
