/*
 * Starts the launcher under Robolectric and prints its title, the three button labels in brackets,
 * and each verb row indented by two spaces; it asserts nothing.
 */
package com.evdarex.verbblitz;

import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher screen under Robolectric and prints what it shows:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(main.getTitle());
		for (int id : new int[] {R.id.buttonConjQuiz, R.id.buttonSnapQuiz, R.id.buttonSettings}) {
			System.out.println("[" + ((Button) main.findViewById(id)).getText() + "]");
		}
		ListView verbs = main.findViewById(R.id.listViewVerbs);
		// Rows come from the list's adapter, so every parsed verb's infinitive is printed in list
		// order.
		for (int row = 0; row < verbs.getAdapter().getCount(); row++) {
			System.out.println("  " + verbs.getAdapter().getItem(row));
		}
	}
}
