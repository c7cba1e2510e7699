package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the views of a song feed row. Unlike the other feed holders, its cover and play button are
 * public and it keeps no adapter reference.
 */
public class SongFeedHolder {
    public ImageView cover;
    public ImageView playButton;
    ImageView avatar;
    TextView userName;
    TextView timeView;
    TextView contentView;
    TextView titleView;
    TextView singerView;
    TextView briefView;
    TextView positionView;
}
