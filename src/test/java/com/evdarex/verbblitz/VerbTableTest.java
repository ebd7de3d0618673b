/*
 * Checks the verb table screen. Tapping row 6 of the launcher list opens parlare's table, whose
 * HTML links each form; a tapped link is spoken instead of loaded; and the Learnt box writes
 * through to the shared verb. The other tests call getHTMLTable and getImperfectSubj directly.
 * They show that dashed forms, empty notes and empty imperative persons are left out, and that an
 * imperfect subjunctive is built from the imperfect when none is stored.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class VerbTableTest {

	@Test
	public void aTappedVerbShowsItsTableSpeaksItsFormsAndTakesTheLearntTick() {
		MainActivity main = Screens.main();
		ListView verbs = main.findViewById(R.id.listViewVerbs);
		verbs.performItemClick(null, 6, 6);
		VerbTable table = Screens.started(main, VerbTable.class);
		Screens.idleFor(0);

		WebView webView = table.findViewById(R.id.webViewVerb);
		String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains(">parlo</a>"));
		assertTrue(html.contains(">parlerebbero</a>"));

		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// Fires the init listener by hand with SUCCESS, so that the screen sets the speech
		// language.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Verb.locale, speech.getCurrentLanguage());
		// The percent-encoded form is decoded before it is spoken, so parl%C3%B2 becomes parlò.
		// The true result means the WebView does not load the address.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.play.com/parl%C3%B2"));
		assertEquals("parlò", speech.getLastSpokenText());

		Verb parlare = Screens.app().getVerbs().get(6);
		CheckBox learnt = table.findViewById(R.id.checkBoxLearnt);
		assertFalse(learnt.isChecked());
		learnt.performClick();
		assertTrue(parlare.isLearnt);
	}

	@Test
	public void theTableLeavesOutDashedFormsEmptyNotesAndEmptyImperativeSlots() {
		Verb parlare = Screens.app().getVerbs().get(6);
		// Setting tu's present form to the dashed marker removes that form from the table.
		parlare.present[1] = "---";
		parlare.setNotes("");
		String html = parlare.getHTMLTable();
		assertFalse(html.contains("---"));
		assertTrue(html.contains(">parlo</a>"));
		assertFalse(html.contains("Notes"));
		// Imperative rows appear only for persons that have a form; the io, lui/lei and loro rows
		// are absent, and empty notes leave out the Notes heading.
		assertTrue(html.contains("<td class=\"pronoun\">(tu)</td><td class=\"verb\"><a href=\"http://www.play.com/parla\">parla!</a>"));
		assertFalse(html.contains("(io)"));
		assertFalse(html.contains("(lui/lei)"));
		assertFalse(html.contains("(loro)"));

		parlare.setNotes("regular");
		assertTrue(parlare.getHTMLTable().contains("<h4>Notes</h4><p>regular</p>"));
	}

	@Test
	public void anImperfectSubjunctiveThatIsNotStoredIsBuiltFromTheImperfect() {
		Verb parlare = Screens.app().getVerbs().get(6);
		parlare.setImperfectSubjunctive(null);
		// With no stored forms, all six are derived, giving parlassi through parlassero.
		assertArrayEquals(new String[] {"parlassi", "parlassi", "parlasse", "parlassimo", "parlaste", "parlassero"}, parlare.getImperfectSubj());
	}
}
