package com.ixlevo.tingshuo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixlevo.tingshuo.ui.SplashActivitiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.TestBackend;
import unnamed.ChatServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app at its launcher screen under Robolectric against the
 * stand-ins and the chat server (prosody, started as the chat tests start it) and prints each screen it
 * reaches, with the texts it shows. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestBackend.start();
		ChatServer.start();
		try {
			Activity activity = Robolectric.buildActivity(SplashActivitiy.class).setup().get();
			// At most 10 screens, so screens that keep opening each other still end the run.
			for (int screen = 0; activity != null && screen < 10; screen++) {
				waitForNext(activity);
				print(activity);
				// a screen that waits for the user: press its first button, as a user would
				View button = firstButton(activity.getWindow().getDecorView());
				// Pressed only when the screen opened nothing on its own, so a screen that moves
				// on by itself is left to do so.
				if (shadowOf(activity).peekNextStartedActivity() == null && button != null) {
					System.out.println("  press: " + ((TextView) button).getText());
					button.performClick();
					waitForNext(activity);
				}
				// get, unlike peek, removes the intent, so each started screen is launched once.
				Intent next = shadowOf(activity).getNextStartedActivity();
				activity = next == null ? null : launch(next);
			}
		} finally {
			BackendServer.stop();
		}
	}

	private static void waitForNext(Activity activity) throws InterruptedException {
		// Up to 30 rounds, each advancing the looper 500 ms and sleeping 50 ms real time: at most
		// 15 s of looper time and 1.5 s of real time.
		for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}

	/**
	 * Depth first in child order; invisible or gone subtrees are skipped, so a hidden button is
	 * never pressed.
	 */
	private static View firstButton(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof Button)
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = firstButton(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// Only explicit intents work here: one without a component makes getComponent() return
		// null.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("screen: " + activity.getClass().getName() + texts);
	}

	/**
	 * Visible TextViews in tree order, buttons included, since a Button is a TextView; empty texts
	 * are left out.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append("\n  ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
