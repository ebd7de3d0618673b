/*
 * Starts the launcher through Screens and checks three things: the application object is a
 * MyApplication, the title and three button labels are right, and the list holds the twelve
 * infinitives from the verbs file, first essere and last finire.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheButtonsAndTheVerbsOfTheFile() {
		MainActivity main = Screens.main();
		assertTrue(main.getApplication() instanceof MyApplication);
		assertEquals("Italian Verbs", main.getTitle().toString());
		assertEquals("Conj Quiz", ((Button) main.findViewById(R.id.buttonConjQuiz)).getText().toString());
		assertEquals("Snap Quiz", ((Button) main.findViewById(R.id.buttonSnapQuiz)).getText().toString());
		assertEquals("Settings", ((Button) main.findViewById(R.id.buttonSettings)).getText().toString());
		ListView verbs = main.findViewById(R.id.listViewVerbs);
		// There is one row per parsed verb, in file order.
		assertEquals(12, verbs.getAdapter().getCount());
		assertEquals("essere", verbs.getAdapter().getItem(0));
		assertEquals("finire", verbs.getAdapter().getItem(11));
	}
}
