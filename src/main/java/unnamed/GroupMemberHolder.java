package unnamed;

import android.widget.ImageView;

/**
 * Keeps the avatar view of a group member cell as its view tag.
 */
class GroupMemberHolder {

    ImageView avatar;

}
