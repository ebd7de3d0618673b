package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Opens the app's screens as a user does, from the launcher.
 */
final class Screens {

	static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a button of the main screen and opens the screen that it starts. */
	static <T extends Activity> T open(int buttonId, Class<T> screen) {
		MainActivity main = main();
		main.findViewById(buttonId).performClick();
		return started(main, screen);
	}

	static <T extends Activity> T started(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
