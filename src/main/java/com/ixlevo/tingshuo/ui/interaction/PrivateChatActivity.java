/*
 * Runs a one-to-one chat. onCreate reads the partner's chat name, display name, avatar URL and an
 * optional profile bean from the intent, then shows the stored conversation. It sends text,
 * pictures, videos and voice notes through MessageSender. Every outgoing message passes through
 * send(), which attaches the profile JSON and redraws the list. onCreate registers a group
 * listener and two broadcast receivers for the account manager's receive and ack actions, and
 * onDestroy removes them. The input bar moves between keyboard, voice, smiley and button modes by
 * switching the public views' visibility, while voice notes are recorded into the cache directory
 * and a background thread samples their loudness.
 */
package com.ixlevo.tingshuo.ui.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.message.ChatJsonBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ChatConversation;
import unnamed.ChatMessage;
import unnamed.ExpressionPagerAdapter;
import unnamed.GroupManager;
import unnamed.MessageSender;
import unnamed.MessageType;
import unnamed.PrivateChatAdapter;
import unnamed.PrivateChatFocusListener;
import unnamed.PrivateChatGroupListener;
import unnamed.PrivateChatMessageReceiver;
import unnamed.PrivateChatMicHandler;
import unnamed.PrivateChatNewMessageReceiver;
import unnamed.PrivateChatResetPanelClickListener;
import unnamed.PrivateChatSendCallback;
import unnamed.PrivateChatSmileyClickListener;
import unnamed.PrivateChatSpeakTouchListener;
import unnamed.PrivateChatTouchListener;
import unnamed.SmileyGridAdapter;
import unnamed.ToastUtil;

/**
 * Private chat with one user (extra hx_userId, the user's chat name; his_name and his_head_url for
 * the title and avatar; gson, both sides' profile, sent along with each message): text with
 * smileys, pictures, voice notes (press to talk) and videos, kept in the conversation.
 */
public class PrivateChatActivity extends Activity implements View.OnClickListener {
	/**
	 * Request codes tell the two picker results apart in onActivityResult.
	 */
	public static final int REQUEST_PICTURE = 1;
	public static final int REQUEST_VIDEO = 2;
	/**
	 * Split into pages of 20, which gives 20, 20 and 8 smileys.
	 */
	private static final int SMILEY_COUNT = 48;

	public String toChatUsername;
	public String hisName;
	public String hisHeadUrl;
	public ChatConversation conversation;
	public PrivateChatAdapter adapter;
	public ListView listView;
	public View edittext_layout;
	public EditText mEditTextContent;
	public View more;
	public View iv_emoticons_normal;
	public View iv_emoticons_checked;
	public View expressionContainer;
	public View btnContainer;
	public View buttonSetModeVoice;
	public View buttonSetModeKeyboard;
	public View buttonPressToSpeak;
	public View buttonSend;
	public View recordingContainer;
	public ImageView micImage;
	public Drawable[] micImages;
	public PrivateChatMicHandler micImageHandler;

	/**
	 * JSON of the "gson" extra, set only when that extra is a ChatJsonBean; while it is null, no
	 * attribute is added to outgoing messages.
	 */
	private String profileJson;
	private PrivateChatGroupListener groupListener;
	private PrivateChatNewMessageReceiver newMessageReceiver;
	private PrivateChatMessageReceiver ackReceiver;
	private MediaRecorder recorder;
	private File voiceFile;
	private long recordStart;
	/**
	 * Volatile because the level thread reads it while the UI thread clears it in stopRecording.
	 */
	private volatile boolean recording;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_chat);
		Intent intent = getIntent();
		toChatUsername = intent.getStringExtra("hx_userId");
		hisName = intent.getStringExtra("his_name");
		hisHeadUrl = intent.getStringExtra("his_head_url");
		Object bean = intent.getSerializableExtra("gson");
		// The instanceof test also rejects a missing extra, since null is never an instance.
		if (bean instanceof ChatJsonBean)
			profileJson = new Gson().toJson(bean);
		// Without a chat name there is no conversation to open, so the screen closes before any
		// view work; onDestroy still runs, and its null checks skip the listener and receivers
		// that were never set.
		if (toChatUsername == null) {
			ToastUtil.makeText(this, "没有找到聊天对象", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		((TextView) findViewById(R.id.title_bar_name)).setText(hisName != null ? hisName : toChatUsername);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.chat_list);
		edittext_layout = findViewById(R.id.edittext_layout);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
		more = findViewById(R.id.more);
		iv_emoticons_normal = findViewById(R.id.iv_emoticons_normal);
		iv_emoticons_checked = findViewById(R.id.iv_emoticons_checked);
		expressionContainer = findViewById(R.id.ll_face_container);
		btnContainer = findViewById(R.id.ll_btn_container);
		buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
		buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
		buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
		buttonSend = findViewById(R.id.btn_send);
		recordingContainer = findViewById(R.id.recording_container);
		micImage = (ImageView) findViewById(R.id.mic_image);
		// the microphone level, from quiet (light) to loud (dark)
		micImages = new Drawable[] { new ColorDrawable(0xFFC8E6C9), new ColorDrawable(0xFF81C784),
				new ColorDrawable(0xFF43A047), new ColorDrawable(0xFF1B5E20) };
		// The recording thread posts level indices 0 to 3 to this handler through
		// sendEmptyMessage.
		micImageHandler = new PrivateChatMicHandler(this);

		mEditTextContent.setOnFocusChangeListener(new PrivateChatFocusListener(this));
		mEditTextContent.setOnClickListener(new PrivateChatResetPanelClickListener(this));
		listView.setOnTouchListener(new PrivateChatTouchListener(this));
		buttonPressToSpeak.setOnTouchListener(new PrivateChatSpeakTouchListener(this));
		buttonSetModeVoice.setOnClickListener(this);
		buttonSetModeKeyboard.setOnClickListener(this);
		buttonSend.setOnClickListener(this);
		iv_emoticons_normal.setOnClickListener(this);
		iv_emoticons_checked.setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		findViewById(R.id.btn_picture).setOnClickListener(this);
		findViewById(R.id.btn_video).setOnClickListener(this);
		initSmileys();

		// The unread count is reset on opening and again in each onResume.
		conversation = AccountManager.getInstance().getConversation(toChatUsername);
		conversation.resetUnreadMsgCount();
		adapter = new PrivateChatAdapter(this, conversation, hisHeadUrl);
		listView.setAdapter(adapter);
		listView.setSelection(adapter.getCount() - 1);

		groupListener = new PrivateChatGroupListener(this);
		GroupManager.getInstance().addListener(groupListener);
		// above the main screen's receivers (priority 3), so an open chat takes its own messages
		newMessageReceiver = new PrivateChatNewMessageReceiver(this);
		IntentFilter filter = new IntentFilter(AccountManager.getInstance().getReceiveAction());
		filter.setPriority(5);
		registerReceiver(newMessageReceiver, filter);
		ackReceiver = new PrivateChatMessageReceiver(this);
		IntentFilter ackFilter = new IntentFilter(AccountManager.getInstance().getAckAction());
		ackFilter.setPriority(5);
		// Both receivers are registered on this activity and must be unregistered in onDestroy.
		registerReceiver(ackReceiver, ackFilter);
	}

	private void initSmileys() {
		List<String> names = new ArrayList<String>();
		for (int i = 1; i <= SMILEY_COUNT; i++)
			names.add("ee_" + i);
		List<View> pages = new ArrayList<View>();
		// start takes 0, 20 and 40, and Math.min caps the last slice at 48; each slice is copied
		// before the delete key is added, because subList is a view of names.
		for (int start = 0; start < SMILEY_COUNT; start += 20) {
			List<String> list = new ArrayList<String>(names.subList(start, Math.min(start + 20, SMILEY_COUNT)));
			list.add("delete_expression");
			View page = View.inflate(this, R.layout.chat_expression_gridview, null);
			GridView grid = (GridView) page.findViewById(R.id.gridview);
			SmileyGridAdapter smileyAdapter = new SmileyGridAdapter(this, 1, list);
			grid.setAdapter(smileyAdapter);
			grid.setOnItemClickListener(new PrivateChatSmileyClickListener(this, smileyAdapter));
			pages.add(page);
		}
		((ViewPager) findViewById(R.id.vPager)).setAdapter(new ExpressionPagerAdapter(pages));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_bar_back) {
			finish();
		} else if (id == R.id.btn_send) {
			String text = mEditTextContent.getText().toString();
			// Trimming is only used for the check, so the text is sent exactly as typed; a message
			// of only spaces is neither sent nor cleared.
			if (!TextUtils.isEmpty(text.trim())) {
				ChatMessage msg = ChatMessage.createSendMessage(MessageType.TXT, toChatUsername);
				msg.setText(text);
				send(msg);
				mEditTextContent.setText("");
			}
		} else if (id == R.id.btn_set_mode_voice) {
			// Voice mode hides the keyboard, text field, send button and more area and shows
			// press-to-speak.
			hideKeyboard();
			edittext_layout.setVisibility(View.GONE);
			buttonSetModeVoice.setVisibility(View.GONE);
			buttonSetModeKeyboard.setVisibility(View.VISIBLE);
			buttonPressToSpeak.setVisibility(View.VISIBLE);
			buttonSend.setVisibility(View.GONE);
			more.setVisibility(View.GONE);
		} else if (id == R.id.btn_set_mode_keyboard) {
			edittext_layout.setVisibility(View.VISIBLE);
			buttonSetModeKeyboard.setVisibility(View.GONE);
			buttonSetModeVoice.setVisibility(View.VISIBLE);
			buttonPressToSpeak.setVisibility(View.GONE);
			buttonSend.setVisibility(View.VISIBLE);
			mEditTextContent.requestFocus();
		} else if (id == R.id.iv_emoticons_normal) {
			// Shows the more area with the button container hidden and the smiley pages visible,
			// and swaps which smiley icon is shown.
			hideKeyboard();
			more.setVisibility(View.VISIBLE);
			iv_emoticons_normal.setVisibility(View.INVISIBLE);
			iv_emoticons_checked.setVisibility(View.VISIBLE);
			btnContainer.setVisibility(View.GONE);
			expressionContainer.setVisibility(View.VISIBLE);
		} else if (id == R.id.iv_emoticons_checked) {
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
			expressionContainer.setVisibility(View.GONE);
			more.setVisibility(View.GONE);
		} else if (id == R.id.btn_more) {
			hideKeyboard();
			// Toggles: a tap closes the area only when it already shows the buttons; with smileys
			// showing, it switches to the buttons instead.
			if (more.getVisibility() == View.VISIBLE && btnContainer.getVisibility() == View.VISIBLE) {
				more.setVisibility(View.GONE);
			} else {
				more.setVisibility(View.VISIBLE);
				btnContainer.setVisibility(View.VISIBLE);
				expressionContainer.setVisibility(View.GONE);
				iv_emoticons_normal.setVisibility(View.VISIBLE);
				iv_emoticons_checked.setVisibility(View.INVISIBLE);
			}
		} else if (id == R.id.btn_picture) {
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, REQUEST_PICTURE);
		} else if (id == R.id.btn_video) {
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, REQUEST_VIDEO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one that returns no data or URI, returns without any message.
		if (resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		String path = pathOf(data.getData());
		if (path == null || !new File(path).exists()) {
			ToastUtil.makeText(this, "找不到文件", Toast.LENGTH_SHORT).show();
			return;
		}
		if (requestCode == REQUEST_PICTURE) {
			sendPicture(path);
		} else if (requestCode == REQUEST_VIDEO) {
			sendVideo(path);
		}
	}

	/**
	 * A file URI gives its path directly; any other URI is queried for the DATA column of the
	 * first row. The result is null when the cursor is null or empty or the query throws, and the
	 * finally block closes the cursor on every path, including the early return.
	 */
	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst())
				return cursor.getString(0);
		} catch (Exception e) {
			// not a media store address
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * The message carries only the local path; send() does the rest.
	 */
	public void sendPicture(String path) {
		ChatMessage msg = ChatMessage.createSendMessage(MessageType.IMAGE, toChatUsername);
		msg.setLocalUrl(path);
		send(msg);
	}

	/**
	 * seconds comes from stopRecording, which only passes values of 1 or more.
	 */
	public void sendVoice(String path, int seconds) {
		ChatMessage msg = ChatMessage.createSendMessage(MessageType.VOICE, toChatUsername);
		msg.setLocalUrl(path);
		msg.setLength(seconds);
		send(msg);
	}

	/**
	 * Sends a video with a thumbnail of its first frame (blank when the frame cannot be read).
	 */
	public void sendVideo(String path) {
		ChatMessage msg = ChatMessage.createSendMessage(MessageType.VIDEO, toChatUsername);
		msg.setLocalUrl(path);
		Bitmap thumb = null;
		try {
			thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
		} catch (Exception e) {
			// unreadable video
		}
		// A blank 96 by 96 bitmap stands in, so every video gets a thumbnail file.
		if (thumb == null)
			thumb = Bitmap.createBitmap(96, 96, Bitmap.Config.RGB_565);
		// Named by message id, so each message has its own thumbnail file.
		File thumbFile = new File(getCacheDir(), "thumb_" + msg.getMsgId() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(thumbFile);
			thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			msg.setLocalThumb(thumbFile.getAbsolutePath());
		} catch (Exception e) {
			// When the thumbnail cannot be written, the video is not sent at all.
			ToastUtil.makeText(this, "无法生成缩略图", Toast.LENGTH_SHORT).show();
			return;
		}
		send(msg);
	}

	/**
	 * The profile is attached before sending so it travels with the message, and the list is
	 * redrawn at once without waiting for the send callback.
	 */
	private void send(ChatMessage msg) {
		if (profileJson != null)
			msg.setAttribute("gson", profileJson);
		MessageSender.getInstance().sendMessage(msg, new PrivateChatSendCallback(this));
		refresh();
	}

	/**
	 * Shows the conversation again, scrolled to the newest message.
	 */
	public void refresh() {
		adapter.refresh();
		listView.setSelection(adapter.getCount() - 1);
	}

	/**
	 * Starts recording a voice note; the microphone level is shown while it runs.
	 */
	public boolean startRecording() {
		// Named by the current time in milliseconds inside the cache directory, and recorded as
		// AMR narrow-band.
		voiceFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(voiceFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// Nulling the recorder makes a later stopRecording return at once; false tells the
			// caller that no recording started.
			recorder = null;
			ToastUtil.makeText(this, "无法录音", Toast.LENGTH_SHORT).show();
			return false;
		}
		recordStart = System.currentTimeMillis();
		recording = true;
		recordingContainer.setVisibility(View.VISIBLE);
		// The thread keeps this local reference, because stopRecording sets the field to null.
		final MediaRecorder current = recorder;
		new Thread() {
			@Override
			public void run() {
				while (recording) {
					try {
						// getMaxAmplitude peaks at 32767, so the level runs from 0 to 3; for
						// example 20000 * 4 / 32768 = 2, and the clamp keeps any value inside the
						// array.
						int level = current.getMaxAmplitude() * micImages.length / 32768;
						micImageHandler.sendEmptyMessage(Math.max(0, Math.min(micImages.length - 1, level)));
						// Roughly ten updates a second; any exception, such as one from a recorder
						// already stopped, ends the thread.
						sleep(100);
					} catch (Exception e) {
						return;
					}
				}
			}
		}.start();
		return true;
	}

	/**
	 * Stops recording; the note is sent unless cancelled or shorter than a second.
	 */
	public void stopRecording(boolean send) {
		// Does nothing when no recording is running, so a second stop, or one after a failed
		// start, is harmless.
		if (recorder == null)
			return;
		// Cleared first so the level thread stops polling before the recorder is stopped and
		// released.
		recording = false;
		recordingContainer.setVisibility(View.GONE);
		try {
			recorder.stop();
		} catch (Exception e) {
			// stop can throw, for example when it is called right after start; the note is then
			// dropped, but the recorder is still released.
			send = false;
		}
		recorder.release();
		recorder = null;
		// Integer division truncates: 1999 ms gives 1 second, while 900 ms gives 0 and is rejected
		// below.
		int seconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
		if (!send)
			return;
		if (seconds < 1 || !voiceFile.exists()) {
			ToastUtil.makeText(this, getString(R.string.chat_too_short), Toast.LENGTH_SHORT).show();
			return;
		}
		sendVoice(voiceFile.getAbsolutePath(), seconds);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token, so nothing is hidden.
		if (imm != null && getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter is null only when onCreate returned early.
		if (adapter != null) {
			conversation.resetUnreadMsgCount();
			refresh();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (groupListener != null)
			GroupManager.getInstance().removeListener(groupListener);
		if (newMessageReceiver != null)
			unregisterReceiver(newMessageReceiver);
		if (ackReceiver != null)
			unregisterReceiver(ackReceiver);
		// A recording still running when the screen closes is stopped and thrown away, not sent.
		if (recorder != null)
			stopRecording(false);
	}
}
