package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

/**
 * Press to talk: recording runs while the button is held; releasing sends the note, sliding off the
 * button and releasing drops it.
 */
public class PrivateChatSpeakTouchListener implements View.OnTouchListener {
	final PrivateChatActivity activity;

	public PrivateChatSpeakTouchListener(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			activity.startRecording();
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			// Y is relative to the button, so only a release above its top edge drops the note;
			// releasing below or beside it still sends.
			activity.stopRecording(event.getY() >= 0);
			return true;
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			// A cancelled gesture always drops the note.
			activity.stopRecording(false);
			return true;
		default:
			// True for every action, so MOVE and UP keep coming to this view.
			return true;
		}
	}
}
