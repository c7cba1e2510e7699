package unnamed;

import android.widget.TextView;

/**
 * Keeps the title and singer views of a music row as its view tag.
 */
class GroupMusicHolder {

    TextView titleView;
    TextView singerView;

}
