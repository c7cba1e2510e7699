/*
 * Binds a mixed feed to a list. Each feed's obj_type picks one of five row kinds: playlist, song,
 * article, event and ticket. getItemViewType maps the type to a row kind, and getView inflates or
 * reuses a row of that kind through its holder in the view tag, then fills it from the feed.
 * Images load through ImageLoader with the avatar or cover options built in the constructor. Cover
 * clicks go to the listener passed in from outside. Avatar clicks come back to this adapter's
 * onClick, which opens another user's home page using the creator id stored as the avatar's tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.feeds.Feed;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentDynic;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;

import java.util.List;

public class FeedAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Display options for covers (playlist, song and ticket): the gray placeholder shows while
     * loading, on failure and for an empty URI.
     */
    private DisplayImageOptions playlistOptions;
    /**
     * Display options for avatars, with the default avatar used as the placeholder in the same
     * three cases.
     */
    private DisplayImageOptions avatarOptions;
    /**
     * The same list the caller passed in; appendFeeds adds to it in place.
     */
    public List<Feed> feeds;
    private LayoutInflater inflater;
    private MainChildFragmentDynic fragment;
    /**
     * Receives clicks on cover images of playlist, song and ticket rows.
     */
    private View.OnClickListener clickListener;

    public FeedAdapter(MainChildFragmentDynic f, List<Feed> data, View.OnClickListener listener) {
        feeds = data;
        fragment = f;
        clickListener = listener;
        // The fragment must be attached when the adapter is built, because the inflater comes from
        // its activity.
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Images are cached in memory and on disk, and are decoded as RGB_565, which uses 2 bytes
        // per pixel and has no alpha.
        playlistOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.bg_gray_playlist)
                .showImageForEmptyUri(R.drawable.bg_gray_playlist)
                .showImageOnLoading(R.drawable.bg_gray_playlist)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnLoading(R.drawable.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    // Opens another user's home page; the current user's own avatar does nothing
    private void openUserHome(String uid) {
        // uid must be a decimal integer string, or parseInt throws NumberFormatException. For
        // example, a tag of 42 arrives as "42" and opens that user's page unless 42 is the current
        // user's id.
        if (Integer.parseInt(uid) != TSApplaction.currentUser.getId()) {
            Bundle bundle = new Bundle();
            // The id goes to UserHomeOthersActivity as a string extra under "userId".
            bundle.putString("userId", uid);
            Intent intentUserhome = new Intent(fragment.getActivity(), UserHomeOthersActivity.class);
            intentUserhome.putExtras(bundle);
            fragment.getActivity().startActivity(intentUserhome);
        }
    }

    /**
     * Adds the new feeds to the end of the existing list in order and then tells the list view to
     * redraw. Neither list may be null.
     */
    public void appendFeeds(List<Feed> newFeeds) {
        for (int i = 0; i < newFeeds.size(); i++) {
            feeds.add(newFeeds.get(i));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null feed list counts as empty.
        return feeds == null ? 0 : feeds.size();
    }

    @Override
    public Object getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 to 4. ListView
        // recycles rows only within the same type, which is why the casts of convertView's tag
        // below match the row kind.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // obj_type 1 is a playlist, 2 a song, 3 an article and 4 an event. Any other value, such
        // as 0 or 7, falls through to the ticket row.
        int type = feeds.get(position).getObj_type();

        if (type == 1)
            return ITEM_PLAYLIST_TYPE;
        if (type == 2)
            return ITEM_SONG_TYPE;
        if (type == 3)
            return ITEM_TIEZI_TYPE;
        if (type == 4)
            return ITEM_EVENT_TYPE;

        return ITEM_TICKET_TYPE;
    }

    /**
     * These ids must stay within 0 to getViewTypeCount() - 1, as ListView requires.
     */
    private static final int ITEM_PLAYLIST_TYPE = 0;
    private static final int ITEM_SONG_TYPE = 1;
    private static final int ITEM_TIEZI_TYPE = 2;
    private static final int ITEM_EVENT_TYPE = 3;
    private static final int ITEM_TICKET_TYPE = 4;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's kind gets set; the other four stay null and are not
        // touched below.
        PlaylistFeedHolder playlistHolder = null;
        SongFeedHolder songHolder = null;
        ArticleFeedHolder articleHolder = null;
        EventFeedHolder eventHolder = null;
        TicketFeedHolder ticketHolder = null;

        int type = this.getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case ITEM_PLAYLIST_TYPE:
                    playlistHolder = new PlaylistFeedHolder(this);
                    // Inflating against the parent without attaching it gives the row the parent's
                    // layout params.
                    convertView = inflater.inflate(R.layout.dynamic_playlist, parent, false);
                    playlistHolder.avatar = (ImageView) convertView.findViewById(R.id.headicon);
                    playlistHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    playlistHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                    playlistHolder.userName = (TextView) convertView.findViewById(R.id.username);
                    playlistHolder.contentView = (TextView) convertView.findViewById(R.id.content);
                    playlistHolder.briefView = (TextView) convertView.findViewById(R.id.discribe);
                    playlistHolder.createTimeView = (TextView) convertView.findViewById(R.id.creattime);
                    playlistHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    playlistHolder.positionView = (TextView) convertView.findViewById(R.id.posation);

                    convertView.setTag(playlistHolder);
                    break;
                case ITEM_SONG_TYPE:
                    // SongFeedHolder takes no adapter argument, unlike the other feed holders.
                    songHolder = new SongFeedHolder();
                    convertView = inflater.inflate(R.layout.dynamic_song, parent, false);
                    songHolder.avatar = (ImageView) convertView.findViewById(R.id.headicon);
                    songHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                    songHolder.cover = (ImageView) convertView.findViewById(R.id.icon);
                    songHolder.userName = (TextView) convertView.findViewById(R.id.username);
                    songHolder.briefView = (TextView) convertView.findViewById(R.id.discribe);
                    songHolder.singerView = (TextView) convertView.findViewById(R.id.singer);
                    songHolder.contentView = (TextView) convertView.findViewById(R.id.content);
                    songHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    songHolder.playButton = (ImageView) convertView.findViewById(R.id.play);
                    songHolder.positionView = (TextView) convertView.findViewById(R.id.posation);
                    convertView.setTag(songHolder);
                    break;
                case ITEM_TIEZI_TYPE:
                    articleHolder = new ArticleFeedHolder(this);
                    // Article and event rows reuse the playlist layout, but only its avatar and
                    // time views are looked up.
                    convertView = inflater.inflate(R.layout.dynamic_playlist, parent, false);
                    articleHolder.avatar = (ImageView) convertView.findViewById(R.id.headicon);
                    articleHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                    convertView.setTag(articleHolder);
                    break;
                case ITEM_EVENT_TYPE:
                    eventHolder = new EventFeedHolder(this);
                    convertView = inflater.inflate(R.layout.dynamic_playlist, parent, false);
                    eventHolder.avatar = (ImageView) convertView.findViewById(R.id.headicon);
                    eventHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                    convertView.setTag(eventHolder);
                    break;
                case ITEM_TICKET_TYPE:
                    ticketHolder = new TicketFeedHolder(this);
                    convertView = inflater.inflate(R.layout.dynamic_tiket, parent, false);
                    ticketHolder.avatar = (ImageView) convertView.findViewById(R.id.headicon);
                    ticketHolder.userName = (TextView) convertView.findViewById(R.id.username);
                    ticketHolder.cover = (ImageView) convertView.findViewById(R.id.icon);
                    ticketHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    ticketHolder.positionView = (TextView) convertView.findViewById(R.id.posation);
                    ticketHolder.briefView = (TextView) convertView.findViewById(R.id.discribe);
                    convertView.setTag(ticketHolder);
                    break;
            }

        } else {
            // The cast is safe only because convertView comes from a row of the same view type, as
            // getViewTypeCount promises.
            switch (type) {
                case ITEM_PLAYLIST_TYPE:
                    playlistHolder = (PlaylistFeedHolder) convertView.getTag();
                    break;
                case ITEM_SONG_TYPE:
                    songHolder = (SongFeedHolder) convertView.getTag();
                    break;
                case ITEM_TIEZI_TYPE:
                    articleHolder = (ArticleFeedHolder) convertView.getTag();
                    break;
                case ITEM_EVENT_TYPE:
                    eventHolder = (EventFeedHolder) convertView.getTag();
                    break;
                case ITEM_TICKET_TYPE:
                    ticketHolder = (TicketFeedHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case ITEM_PLAYLIST_TYPE:
                ImageLoader.getInstance()
                        .displayImage(feeds.get(position).getAvatar_small(), playlistHolder.avatar, avatarOptions);
                // A playlist flagged is_default == 1 shows a built-in drawable instead of loading
                // its cover.
                if (feeds.get(position).getPlaylist_data().getIs_default() == 1) {
                    playlistHolder.icon.setImageResource(R.drawable.playlist_like_default_small);
                } else {
                    ImageLoader.getInstance().displayImage(feeds.get(position).getPlaylist_data().getCover_small(),
                            playlistHolder.icon, playlistOptions);
                }

                // The feed's created_at value is parsed, then shown as a relative time.
                playlistHolder.timeView
                        .setText(RelativeTimeFormatter.format(DateParser.parseDate(feeds.get(position).getCreated_at())));
                playlistHolder.contentView.setText(feeds.get(position).getContent());

                playlistHolder.titleView.setText(feeds.get(position).getPlaylist_data().getTitle());
                playlistHolder.userName.setText(feeds.get(position).getCreated_user_nick());
                // An empty brief hides the brief view. The view is made visible again otherwise,
                // because a recycled row may have hidden it. getBrief() must not be null here.
                if (feeds.get(position).getBrief().equals("")) {
                    playlistHolder.briefView.setVisibility(View.GONE);
                } else {
                    playlistHolder.briefView.setVisibility(View.VISIBLE);
                }
                playlistHolder.briefView.setText(feeds.get(position).getBrief());
                // The row's index is shown as text, so the fourth row shows "3".
                playlistHolder.positionView.setText(position + "");
                // If parsing or formatting the playlist's creation date throws, the row shows only
                // the label with no date.
                try {
                    playlistHolder.createTimeView.setText("创建于："
                            + DateFormatter.format(DateParser.parseDate(feeds.get(position).getPlaylist_data().getCreated_at())));
                } catch (Exception e) {
                    playlistHolder.createTimeView.setText("创建于：");
                }
                // Both listeners are set on every bind, because recycled rows carry over whatever
                // was set before.
                playlistHolder.icon.setOnClickListener(clickListener);
                playlistHolder.avatar.setOnClickListener(this);
                // The creator id stored as the tag is what onClick reads back to choose the user
                // page.
                playlistHolder.avatar.setTag(feeds.get(position).getCreated_user_id());

                break;
            case ITEM_SONG_TYPE:
                ImageLoader.getInstance()
                        .displayImage(feeds.get(position).getAvatar_small(), songHolder.avatar, avatarOptions);
                songHolder.userName.setText(feeds.get(position).getCreated_user_nick());
                ImageLoader.getInstance().displayImage(feeds.get(position).getSong_data().getPic(), songHolder.cover,
                        playlistOptions);
                songHolder.timeView
                        .setText(RelativeTimeFormatter.format(DateParser.parseDate(feeds.get(position).getCreated_at())));
                songHolder.contentView.setText(feeds.get(position).getContent());
                songHolder.titleView.setText(feeds.get(position).getSong_data().getTitle());
                songHolder.singerView.setText(feeds.get(position).getSong_data().getArtist());
                if (feeds.get(position).getBrief().equals("")) {
                    songHolder.briefView.setVisibility(View.GONE);
                } else {
                    songHolder.briefView.setVisibility(View.VISIBLE);
                }
                songHolder.briefView.setText(feeds.get(position).getBrief());
                // State 2 means the player is currently playing
                if (PlayerManager.getInstance().getPlayState() == 2
                        && PlayerManager.getInstance().getCurrentMusic().getSong_id().equals(feeds.get(position).getSong_data().getSong_id())) {
                    songHolder.playButton.setImageResource(R.drawable.selector_song_item_pause);
                } else {
                    songHolder.playButton.setImageResource(R.drawable.selector_song_item_play);
                }
                // As in playlist rows, the row index goes into the position view as text.
                songHolder.positionView.setText(position + "");
                songHolder.cover.setOnClickListener(clickListener);
                songHolder.avatar.setOnClickListener(this);
                songHolder.avatar.setTag(feeds.get(position).getCreated_user_id());

                break;
            case ITEM_TIEZI_TYPE:
                break;
            case ITEM_EVENT_TYPE:
                break;
            case ITEM_TICKET_TYPE:
                ImageLoader.getInstance()
                        .displayImage(feeds.get(position).getAvatar_small(), ticketHolder.avatar, avatarOptions);
                ticketHolder.userName.setText(feeds.get(position).getCreated_user_nick());
                // The title joins the feed content with the ticket title in 《》 brackets. For
                // example, content "See" and ticket title "Show" give "See《Show》".
                ticketHolder.titleView.setText(feeds.get(position).getContent() + "《"
                        + feeds.get(position).getTicket_data().getTitle() + "》");
                ImageLoader.getInstance().displayImage(feeds.get(position).getTicket_data().getCover(),
                        ticketHolder.cover, playlistOptions);
                ticketHolder.positionView.setText(position + "");
                ticketHolder.cover.setOnClickListener(clickListener);
                ticketHolder.avatar.setOnClickListener(this);
                ticketHolder.avatar.setTag(feeds.get(position).getCreated_user_id());
                // Unlike playlist and song rows, the ticket brief is set without changing its
                // visibility.
                ticketHolder.briefView.setText(feeds.get(position).getBrief());
                break;
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only views with the headicon id are handled; any other click is ignored.
        switch (v.getId()) {
            case R.id.headicon:
                // Appending "" turns the tag into a string, so an id of 42 becomes "42", and a
                // null tag becomes "null".
                openUserHome(v.getTag() + "");
                break;
        }
    }

}
