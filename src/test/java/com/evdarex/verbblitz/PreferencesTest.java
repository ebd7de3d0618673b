/*
 * Checks the tense switches end to end. The settings screen opened from the launcher shows nine
 * switches in a fixed key order with the first five on, and turning one on adds that tense to a
 * verb's quiz sentences. The second test calls setTenseFlags directly. With every switch off, a
 * personal verb keeps only the present, while an impersonal verb keeps four third-person forms,
 * and the conditional takes the future's place when it is switched on.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void aSwitchTurnedOnBringsItsTenseIntoTheQuizzes() {
		Preferences settings = Screens.open(R.id.buttonSettings, Preferences.class);
		// The fragment sits in the activity's content view, so it is found by that id.
		PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		PreferenceScreen screen = fragment.getPreferenceScreen();
		String[] keys = {Preferences.PREF_GAME_TENSE_PRESENT, Preferences.PREF_GAME_TENSE_PRETERITE, Preferences.PREF_GAME_TENSE_IMPERFECT,
				Preferences.PREF_GAME_TENSE_FUTURE, Preferences.PREF_GAME_TENSE_CONDITIONAL, Preferences.PREF_GAME_TENSE_PERFECT,
				Preferences.PREF_GAME_TENSE_PLUPERFECT, Preferences.PREF_GAME_TENSE_SUBJUNCTIVE_PRESENT, Preferences.PREF_GAME_TENSE_SUBJUNCTIVE_PAST};
		assertEquals(9, screen.getPreferenceCount());
		for (int i = 0; i < keys.length; i++) {
			SwitchPreference tense = (SwitchPreference) screen.getPreference(i);
			assertEquals(keys[i], tense.getKey());
			// Switches 0 to 4 start on and switches 5 to 8 start off.
			assertEquals(i < 5, tense.isChecked());
		}

		Verb parlare = Screens.app().getVerbs().get(6);
		assertEquals(30, parlare.createAllPossibleSentences(false).size());
		ListView list = fragment.getView().findViewById(android.R.id.list);
		// Clicking list row 7 turns on switch 7, the present subjunctive, which appends its six
		// forms after the thirty of the five default tenses: 30 + 6 = 36.
		list.performItemClick(null, 7, 7);
		assertTrue(((SwitchPreference) screen.getPreference(7)).isChecked());
		List<String> sentences = parlare.createAllPossibleSentences(false);
		assertEquals(36, sentences.size());
		assertEquals(Arrays.asList("io parli", "tu parli", "lui/lei parli", "noi parliamo", "voi parliate", "loro parlino"), sentences.subList(30, 36));
	}

	@Test
	public void tenseFlagsKeepOneTenseAndFourForAnImpersonalVerb() {
		Verb parlare = Screens.app().getVerbs().get(6);
		parlare.setTenseFlags(false, false, false, false, false, false, false, false, false);
		assertEquals(Arrays.asList("io parlo", "tu parli", "lui/lei parla", "noi parliamo", "voi parlate", "loro parlano"),
				parlare.createAllPossibleSentences(false));

		parlare.impersonal = true;
		parlare.setTenseFlags(false, false, false, false, false, false, false, false, false);
		// An impersonal verb gives one form per tense with no pronoun: present, preterite,
		// imperfect and future.
		assertEquals(Arrays.asList("parla", "parlò", "parlava", "parlerà"), parlare.createAllPossibleSentences(false));
		parlare.setTenseFlags(false, false, false, false, true, false, false, false, false);
		assertEquals(Arrays.asList("parla", "parlò", "parlava", "parlerebbe"), parlare.createAllPossibleSentences(false));
		// Turning on the conditional replaces the future and leaves the verb's future flag false.
		assertFalse(parlare.gameTenseIncludeFuture);
	}
}
