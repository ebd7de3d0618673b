/*
 * Plays the snap quiz under Robolectric. Each turn shows an Italian and an English card, and a
 * snap is right only when the English card is the translation of the Italian one. cardsMatch
 * decides this by finding the Italian card in a verb's sentences and comparing the English
 * sentence at the same index. The tests advance the main looper's clock to check the scoring, the
 * lives, the snap button's images, the three-second turn of the cards, and that the turning stops
 * once the activity is destroyed.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SnapQuizTest {

	/**
	 * These are the three life images, filled in order as lives are lost.
	 */
	private static final int[] LIVES = {R.id.life0, R.id.life1, R.id.life2};

	private static SnapQuiz startGame() {
		SnapQuiz quiz = Screens.open(R.id.buttonSnapQuiz, SnapQuiz.class);
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Snap Quiz", shadowOf(intro).getTitle().toString());
		// The intro message is checked only by its opening words.
		assertTrue(shadowOf(intro).getMessage().toString().startsWith("The Italian and English phrases"));
		intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idleFor(0);
		return quiz;
	}

	private static String card(SnapQuiz quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/** True when the English card is the translation of the Italian card. */
	private static boolean cardsMatch(SnapQuiz quiz) {
		String italian = card(quiz, R.id.textViewCard1);
		for (Verb v : Screens.app().getVerbs()) {
			// The first verb whose Italian list holds the card decides the result.
			int i = v.createAllPossibleSentences(false).indexOf(italian);
			if (i >= 0) return v.createAllPossibleSentences(true).get(i).equals(card(quiz, R.id.textViewCard2));
		}
		throw new AssertionError("no verb has " + italian);
	}

	private static int image(SnapQuiz quiz, int id) {
		// Compares the resource id the drawable was created from, so an image can be checked by
		// its R.drawable id.
		return shadowOf(((ImageView) quiz.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Totals confidenceLevel, or fails when fails is true, over all verbs. Each test gets a fresh
	 * application whose counters start at zero, so these totals equal the snaps made and the lives
	 * lost.
	 */
	private static int sum(boolean fails) {
		int sum = 0;
		for (Verb v : Screens.app().getVerbs()) sum += fails ? v.fails : v.confidenceLevel;
		return sum;
	}

	@Test
	public void snapOnAMatchScoresAndOnAMismatchCostsALifeUntilSorry() {
		SnapQuiz quiz = startGame();
		assertEquals("Snaps: 0/10", card(quiz, R.id.textViewSnaps));
		assertEquals(R.drawable.snap_normal, image(quiz, R.id.imageButtonSnap));
		int snaps = 0, lost = 0;
		// Plays until all three lives are gone; the cap of 100 turns stops a game in which no
		// mismatch ever comes up.
		for (int turn = 0; lost < 3; turn++) {
			assertTrue(turn < 100);
			boolean match = cardsMatch(quiz);
			// one snap on a match; the last life is kept until that snap is made
			if (match ? snaps == 0 : lost < 2 || snaps == 1) {
				// Before a wrong snap, the next life image is still off.
				if (!match) assertEquals(R.drawable.life_off, image(quiz, LIVES[lost]));
				quiz.findViewById(R.id.imageButtonSnap).performClick();
				if (match) {
					snaps++;
					assertEquals(R.drawable.snap_correct, image(quiz, R.id.imageButtonSnap));
					assertEquals("Snaps: 1/10", card(quiz, R.id.textViewSnaps));
				} else {
					assertEquals(R.drawable.snap_incorrect, image(quiz, R.id.imageButtonSnap));
					lost++;
					// The life just lost, LIVES[lost - 1], turns on.
					assertEquals(R.drawable.life_on, image(quiz, LIVES[lost - 1]));
				}
				assertEquals(snaps, sum(false));
				assertEquals(lost, sum(true));
				// The third loss ends the game, so the button's timing is checked only while lives
				// remain.
				if (lost < 3) {
					// The result image is still shown at 1900 ms and is back to normal by 2000 ms.
					Screens.idleFor(1900);
					assertEquals(match ? R.drawable.snap_correct : R.drawable.snap_incorrect, image(quiz, R.id.imageButtonSnap));
					Screens.idleFor(100);
					assertEquals(R.drawable.snap_normal, image(quiz, R.id.imageButtonSnap));
				}
			} else {
				Screens.idleFor(3000);
			}
		}
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry!", shadowOf(end).getTitle().toString());
		end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idleFor(0);
		// Pressing the positive button of the end dialog starts again with every life off and the
		// score reset.
		for (int life : LIVES) assertEquals(R.drawable.life_off, image(quiz, life));
		assertEquals("Snaps: 0/10", card(quiz, R.id.textViewSnaps));
	}

	@Test
	public void theCardsTurnEveryThreeSeconds() {
		SnapQuiz quiz = startGame();
		ArrayList<String> pairs = new ArrayList<String>();
		for (int turn = 0; turn < 5; turn++) {
			String pair = card(quiz, R.id.textViewCard1) + " / " + card(quiz, R.id.textViewCard2);
			if (!pairs.contains(pair)) pairs.add(pair);
			Screens.idleFor(3000);
		}
		// Five turns must show at least two different card pairs; a single pair would mean the
		// cards never turned.
		assertTrue(pairs.toString(), pairs.size() > 1);
	}

	@Test
	public void theCardsStopTurningOnceTheScreenIsGone() {
		// The activity is built directly rather than from the launcher, so the test holds the
		// controller that drives it through destroy.
		ActivityController<SnapQuiz> screen = Robolectric.buildActivity(SnapQuiz.class).setup();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idleFor(0);
		SnapQuiz quiz = screen.get();
		String pair = card(quiz, R.id.textViewCard1) + " / " + card(quiz, R.id.textViewCard2);
		screen.pause().stop().destroy();
		// Three turns' worth of time passes after destroy, and the cards must be unchanged.
		Screens.idleFor(9000);
		assertEquals(pair, card(quiz, R.id.textViewCard1) + " / " + card(quiz, R.id.textViewCard2));
	}
}
