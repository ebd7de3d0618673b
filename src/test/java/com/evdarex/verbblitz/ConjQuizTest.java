/*
 * Drives the conjugation quiz under Robolectric as a user would: it opens the quiz from the
 * launcher, answers the intro dialog and reads each turn back from the question text. readTurn
 * finds the verb whose English sentences contain the question, and takes the Italian sentence at
 * the same index, minus the pronoun prompt, as the right answer. button then picks a right or a
 * wrong choice by its text. The tests check the colours, the score, the per-verb counters, the
 * delay between turns, and that the ticked-verbs choice plays only learnt verbs.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ConjQuizTest {

	/**
	 * These are the four multiple-choice buttons, in the order that button() searches them.
	 */
	private static final int[] BUTTONS = {R.id.multiChoiceButton0, R.id.multiChoiceButton1, R.id.multiChoiceButton2, R.id.multiChoiceButton3};

	/** The turn's verb and its right form, worked out from the question that the screen shows. */
	private static class Turn {
		Verb verb;
		String answer;
	}

	private static Turn readTurn(ConjQuiz quiz) {
		// The question has two parts split on a blank line: first the English sentence, then the
		// pronoun followed by three dots, which are cut off here.
		String[] question = text(quiz, R.id.textViewQuestion).split("\n\n");
		String pronoun = question[1].substring(0, question[1].length() - "...".length());
		Turn turn = new Turn();
		// The English and Italian sentence lists are index-aligned, so the index found in English
		// points at the same sentence in Italian. There is no break, so a later verb that also
		// matches would replace an earlier one.
		for (Verb v : Screens.app().getVerbs()) {
			int i = v.createAllPossibleSentences(true).indexOf(question[0]);
			if (i >= 0) {
				turn.verb = v;
				String sentence = v.createAllPossibleSentences(false).get(i);
				assertTrue(sentence.startsWith(pronoun));
				// The answer is whatever follows the pronoun prefix in the Italian sentence.
				turn.answer = sentence.substring(pronoun.length());
			}
		}
		assertNotNull(question[0], turn.verb);
		return turn;
	}

	private static Button button(ConjQuiz quiz, String answer, boolean right) {
		for (int id : BUTTONS) {
			Button b = quiz.findViewById(id);
			// With right set to true, this returns the first button whose text equals the answer.
			// With right set to false, it returns the first button whose text differs. When the
			// four forms are distinct, at least three buttons qualify as wrong.
			if (b.getText().toString().equals(answer) == right) return b;
		}
		throw new AssertionError("no button for " + answer);
	}

	private static int colour(Button b) {
		// The quiz is expected to set a plain ColorDrawable background; any other background type
		// makes this cast throw.
		return ((ColorDrawable) b.getBackground()).getColor();
	}

	private static String text(ConjQuiz quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	@Test
	public void aWrongTapTurnsRedAndTheRightOneGreenThenTheNextTurnComes() {
		ConjQuiz quiz = Screens.open(R.id.buttonConjQuiz, ConjQuiz.class);
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Conj Quiz", shadowOf(intro).getTitle().toString());
		intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted work that lays out the first turn after the intro closes.
		Screens.idleFor(0);
		assertEquals("1/10", text(quiz, R.id.textViewQuestionNo));

		Turn turn = readTurn(quiz);
		Set<String> forms = new HashSet<String>();
		for (int id : BUTTONS) forms.add(((Button) quiz.findViewById(id)).getText().toString());
		// All four choices must be different forms.
		assertEquals(4, forms.size());

		Button wrong = button(quiz, turn.answer, false);
		wrong.performClick();
		assertEquals(0x99FF0000, colour(wrong));
		assertEquals("0%", text(quiz, R.id.textViewScore));
		assertEquals(1, turn.verb.fails);

		Button right = button(quiz, turn.answer, true);
		right.performClick();
		assertEquals(0x9900FF00, colour(right));
		// One right tap out of two gives 50%. The earlier wrong tap is not counted again, so fails
		// stays at 1.
		assertEquals("50%", text(quiz, R.id.textViewScore));
		assertEquals(1, turn.verb.fails);
		assertEquals(1, turn.verb.confidenceLevel);

		// The next turn is not yet shown 1200 ms after the right tap but is shown by 1250 ms, so
		// the delay lies between the two.
		Screens.idleFor(1200);
		assertEquals("1/10", text(quiz, R.id.textViewQuestionNo));
		Screens.idleFor(50);
		assertEquals("2/10", text(quiz, R.id.textViewQuestionNo));
	}

	@Test
	public void tickedVerbsPlaysOnlyTheTickedOnes() {
		// Ticks exactly ten verbs, indexes 2 to 11, one for each turn of a ten-turn quiz, so the
		// set check below requires each ticked verb to be played exactly once.
		List<Verb> ticked = new ArrayList<Verb>(Screens.app().getVerbs().subList(2, 12));
		for (Verb v : ticked) v.isLearnt = true;

		ConjQuiz quiz = Screens.open(R.id.buttonConjQuiz, ConjQuiz.class);
		// Picks the second item of the intro dialog, the ticked-verbs choice, instead of pressing
		// the positive button.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Screens.idleFor(0);

		Set<Verb> played = new HashSet<Verb>();
		for (int i = 1; i <= 10; i++) {
			assertEquals(i + "/10", text(quiz, R.id.textViewQuestionNo));
			Turn turn = readTurn(quiz);
			played.add(turn.verb);
			button(quiz, turn.answer, true).performClick();
			// Waiting 1250 ms passes the delay before the next turn; after the tenth turn, it also
			// lets the end dialog appear.
			Screens.idleFor(1250);
		}
		assertEquals(new HashSet<Verb>(ticked), played);
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Well done!", shadowOf(end).getTitle().toString());
		assertTrue(shadowOf(end).getMessage().toString().contains("100%"));
	}
}
