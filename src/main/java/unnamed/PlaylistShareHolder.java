package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

import com.ixlevo.tingshuo.widget.image.RoundedImageView;

/**
 * Keeps the cover, title and share button of a playlist share row as its view tag.
 */
class PlaylistShareHolder {

    RoundedImageView cover;
    TextView titleView;
    ImageButton shareButton;

}
