package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.music.core.bean.Music;

import java.util.List;

/**
 * The songs of a playlist: title and singers, with share and add-to-playlist actions that slide
 * open under the row. The song the player is on is marked. Also the song list of a search.
 */
public class SongAdapter<T extends Music> extends BaseAdapter {
	private final Context context;
	private final List<T> songs;
	/** Set by the search's song tab: shows the row's ringtone action, the row's song as its tag. */
	public View.OnClickListener ringListener;

	public SongAdapter(Context context, List<T> songs) {
		this.context = context;
		this.songs = songs;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return songs == null ? 0 : songs.size();
	}

	@Override
	public T getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_playlist_song, null);
		Music music = songs.get(position);
		((TextView) convertView.findViewById(R.id.song_title)).setText(music.getTitle());
		((TextView) convertView.findViewById(R.id.song_singer)).setText(music.getSinger_names());
		Music current = PlayerManager.getInstance().getCurrentMusic();
		// A row is marked when its song id equals the player's current song. A song with no id is
		// never marked.
		boolean playing = current != null && music.getSong_id() != null && music.getSong_id().equals(current.getSong_id());
		// INVISIBLE keeps the mark's space, so rows line up whether or not they are marked.
		convertView.findViewById(R.id.song_playing).setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
		View ring = convertView.findViewById(R.id.ring);
		// The song goes in the tag so the ring listener can tell which row was tapped.
		ring.setTag(music);
		ring.setOnClickListener(ringListener);
		// The ring action is hidden (GONE) whenever no listener is set.
		ring.setVisibility(ringListener == null ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
