/*
 * Shows the messages of one chat conversation and acts on taps on them. The list comes from the
 * conversation and is fetched again by refresh. Each row is placed left or right by direction and
 * gets a time header, an avatar, content by message type and, for sent messages, a status line.
 * The adapter is its own click listener: the content and picture views carry their message as a
 * tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a private chat, oldest first: the other side's on the left, this user's on the
 * right with their state (sending, failed, delivered). A picture or video shows its image; a tap
 * plays a voice note or opens a picture or video.
 */
public class PrivateChatAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	private final ChatConversation conversation;
	private final String hisHeadUrl;
	/**
	 * Not final, because refresh replaces it with the conversation's current list.
	 */
	private List<ChatMessage> messages;
	/**
	 * Only one player exists at a time, because playVoice releases the previous one first.
	 */
	private MediaPlayer player;

	public PrivateChatAdapter(Context context, ChatConversation conversation, String hisHeadUrl) {
		this.context = context;
		this.conversation = conversation;
		this.hisHeadUrl = hisHeadUrl;
		this.messages = conversation.getMessages();
	}

	public void refresh() {
		messages = conversation.getMessages();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public ChatMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.row_private_chat_message, parent, false);
		ChatMessage msg = getItem(position);
		boolean sent = msg.getDirect() == MessageDirection.SEND;

		TextView time = (TextView) view.findViewById(R.id.timestamp);
		ChatMessage previous = position > 0 ? getItem(position - 1) : null;
		// A header shows on the first row and whenever more than five minutes (300000 ms) have
		// passed since the previous message. For example, messages at 10:00 and 10:06 both get
		// headers, while 10:00 and 10:04 give only the first one.
		if (previous == null || msg.getMsgTime() - previous.getMsgTime() > 5 * 60 * 1000) {
			time.setVisibility(View.VISIBLE);
			time.setText(DateFormat.format("yyyy-MM-dd HH:mm", msg.getMsgTime()));
		} else {
			time.setVisibility(View.GONE);
		}

		LinearLayout bubble = (LinearLayout) view.findViewById(R.id.bubble);
		((LinearLayout.LayoutParams) bubble.getLayoutParams()).gravity = sent ? Gravity.RIGHT : Gravity.LEFT;
		bubble.setLayoutDirection(sent ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

		ImageView head = (ImageView) view.findViewById(R.id.iv_userhead);
		String headUrl = sent ? (TSApplaction.currentUser != null ? TSApplaction.currentUser.getAvatar_small() : null)
				: hisHeadUrl;
		// The default avatar is set first, so a recycled row does not keep the previous sender's
		// image while loading or when there is no URL.
		head.setImageResource(R.drawable.default_avatar);
		if (headUrl != null && ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().displayImage(headUrl, head);

		TextView content = (TextView) view.findViewById(R.id.tv_chatcontent);
		ImageView picture = (ImageView) view.findViewById(R.id.iv_sendPicture);
		// Visibility is reset on every row because rows are recycled across message types.
		content.setVisibility(View.VISIBLE);
		picture.setVisibility(View.GONE);
		switch (msg.getType()) {
		case TXT:
			content.setText(SmileUtils.getSmiledText(context, msg.getText()), TextView.BufferType.SPANNABLE);
			break;
		case VOICE:
			content.setText(context.getString(R.string.chat_voice_length, msg.getLength()));
			break;
		case IMAGE:
		case VIDEO:
			// Images show only the picture, while videos also show the label text.
			content.setVisibility(msg.getType() == MessageType.VIDEO ? View.VISIBLE : View.GONE);
			content.setText(R.string.chat_video_label);
			picture.setVisibility(View.VISIBLE);
			showPicture(picture, msg);
			break;
		default:
			content.setText(msg.getText());
		}
		// The message is stored as a tag so that the shared onClick knows which message was
		// tapped.
		content.setTag(msg);
		picture.setTag(msg);
		content.setOnClickListener(this);
		picture.setOnClickListener(this);

		TextView status = (TextView) view.findViewById(R.id.msg_status);
		// Received messages show no status. For sent ones, failure is checked first, then in
		// progress, then delivered.
		if (!sent) {
			status.setText("");
		} else if (msg.getStatus() == MessageStatus.FAIL) {
			status.setText(R.string.chat_send_fail);
		} else if (msg.getStatus() == MessageStatus.INPROGRESS || msg.getStatus() == MessageStatus.CREATE) {
			// A non-text message in flight adds its progress, for example the sending label plus "
			// 42%".
			status.setText(context.getString(R.string.chat_sending)
					+ (msg.getType() != MessageType.TXT && msg.getProgress() > 0 ? " " + msg.getProgress() + "%" : ""));
		} else if (msg.isAcked()) {
			status.setText(R.string.chat_delivered);
		} else {
			status.setText("");
		}
		return view;
	}

	private void showPicture(ImageView view, ChatMessage msg) {
		// Videos show their thumbnail and images the picture itself; an existing local file is
		// preferred over the remote URL.
		String local = msg.getType() == MessageType.VIDEO ? msg.getLocalThumb() : msg.getLocalUrl();
		String remote = msg.getType() == MessageType.VIDEO ? msg.getThumbnailUrl() : msg.getRemoteUrl();
		view.setImageDrawable(null);
		if (local != null && new File(local).exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass reads only the dimensions, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(local, options);
			int sample = 1;
			// The sample doubles while halving again keeps both sides at 240 px or more. A
			// 1920×1080 file gives sample 4 (480×270), since 8 would make 240×135.
			while (options.outWidth / (sample * 2) >= 240 && options.outHeight / (sample * 2) >= 240)
				sample *= 2;
			// Fresh options drop inJustDecodeBounds, so this decode returns a bitmap.
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(local, options);
			if (bitmap != null)
				view.setImageBitmap(bitmap);
		} else if (remote != null && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(remote, view);
		}
	}

	@Override
	public void onClick(View v) {
		ChatMessage msg = (ChatMessage) v.getTag();
		if (msg == null)
			return;
		String local = msg.getLocalUrl();
		// The local file is used if it exists, else the remote URL; with neither, the tap does
		// nothing.
		String path = local != null && new File(local).exists() ? local : msg.getRemoteUrl();
		if (path == null)
			return;
		if (msg.getType() == MessageType.VOICE) {
			playVoice(path);
		} else if (msg.getType() == MessageType.IMAGE || msg.getType() == MessageType.VIDEO) {
			// A path starting with "http" is parsed as a URL, and anything else as a local file.
			Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, msg.getType() == MessageType.IMAGE ? "image/*" : "video/*");
			// If no app can show the type, startActivity throws and a toast is shown instead.
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				ToastUtil.makeText(context, "没有可打开的应用", android.widget.Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void playVoice(String path) {
		// Releasing the previous player stops any note still playing.
		if (player != null) {
			player.release();
			player = null;
		}
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			ToastUtil.makeText(context, "无法播放", android.widget.Toast.LENGTH_SHORT).show();
		}
	}
}
