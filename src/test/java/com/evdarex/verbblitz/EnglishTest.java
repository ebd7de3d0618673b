/*
 * Checks the English helpers against worked words: gerund spelling, third-person present endings,
 * and a past tense that changes only for "was". The last test takes the first verb of the shared
 * list and checks that its Italian and English sentence lists each hold thirty entries in step,
 * with pronoun i % 6 leading entry i.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EnglishTest {

	/**
	 * These are the six English pronouns from a fresh Verb, in the order I, you, he/she, we, you
	 * plural, they.
	 */
	private static final String[] PRONOUNS = new Verb().pronounsEnglish;

	@Test
	public void gerund() {
		// The cases cover a doubled final consonant, no doubling after an unstressed syllable or a
		// vowel pair, ie becoming y, a dropped silent e, and a phrase where only the first word
		// changes.
		assertEquals("stopping", English.createEnglishGerund("stop"));
		assertEquals("visiting", English.createEnglishGerund("visit"));
		assertEquals("sleeping", English.createEnglishGerund("sleep"));
		assertEquals("dying", English.createEnglishGerund("die"));
		assertEquals("taking", English.createEnglishGerund("take"));
		assertEquals("being happy", English.createEnglishGerund("be happy"));
		// The bar in the input does not appear in the result: "look| after" gives "looking after".
		assertEquals("looking after", English.createEnglishGerund("look| after"));
	}

	@Test
	public void thirdPersonPresent() {
		// Index 2 is the he/she form. Endings in ch take es, consonant plus y becomes ies, vowel
		// plus y takes just s, go takes es, and can and must stay unchanged.
		assertEquals("he/she watches", English.createEnglishPresentTense("watch", PRONOUNS).get(2));
		assertEquals("he/she tries", English.createEnglishPresentTense("try", PRONOUNS).get(2));
		assertEquals("he/she says", English.createEnglishPresentTense("say", PRONOUNS).get(2));
		assertEquals("he/she goes", English.createEnglishPresentTense("go", PRONOUNS).get(2));
		assertEquals("he/she can", English.createEnglishPresentTense("can", PRONOUNS).get(2));
		assertEquals("he/she must", English.createEnglishPresentTense("must", PRONOUNS).get(2));
		// In multi-word verbs only the first word changes: have becomes has, and be becomes am,
		// are or is.
		assertEquals(Arrays.asList("I have to", "you (inf.) have to", "he/she has to", "we have to", "you (inf. pl.) have to", "they have to"),
				English.createEnglishPresentTense("have to", PRONOUNS));
		assertEquals(Arrays.asList("I am happy", "you (inf.) are happy", "he/she is happy", "we are happy", "you (inf. pl.) are happy", "they are happy"),
				English.createEnglishPresentTense("be happy", PRONOUNS));
	}

	@Test
	public void pastVariesOnlyWas() {
		// Only "was" switches to "were", for the you, we and they forms; a verb like "went" is
		// copied unchanged after each pronoun.
		assertEquals(Arrays.asList("I was", "you (inf.) were", "he/she was", "we were", "you (inf. pl.) were", "they were"),
				English.createEnglishPastTense("was", PRONOUNS));
		assertEquals("you (inf.) were late", English.createEnglishPastTense("was late", PRONOUNS).get(1));
		assertEquals("he/she went", English.createEnglishPastTense("went", PRONOUNS).get(2));
	}

	@Test
	public void sentencesAreIndexAlignedAndLedByThePronoun() {
		Verb essere = Screens.app().getVerbs().get(0);
		ArrayList<String> italian = essere.createAllPossibleSentences(false);
		ArrayList<String> english = essere.createAllPossibleSentences(true);
		// Thirty sentences is five tenses of six persons each, which is the count with the default
		// tense switches.
		assertEquals(30, italian.size());
		assertEquals(30, english.size());
		for (int i = 0; i < 30; i++) {
			assertTrue(italian.get(i), italian.get(i).startsWith(Verb.pronouns[i % 6] + " "));
			assertTrue(english.get(i), english.get(i).startsWith(PRONOUNS[i % 6] + " "));
		}
		// Entry i belongs to tense i / 6 and person i % 6. For example, 7 is tense 1 with tu, 15
		// is tense 2 with noi, 23 is tense 3 with loro, and 26 is tense 4 with lui/lei.
		assertEquals("io sono", italian.get(0));
		assertEquals("I am", english.get(0));
		assertEquals("tu fosti", italian.get(7));
		assertEquals("you (inf.) were", english.get(7));
		assertEquals("noi eravamo", italian.get(15));
		assertEquals("we were being", english.get(15));
		assertEquals("loro sarebbero", italian.get(23));
		assertEquals("they would be", english.get(23));
		assertEquals("lui/lei sarà", italian.get(26));
		assertEquals("he/she will be", english.get(26));
	}
}
