/*
 * Parses the bundled verbs XML directly, without going through the application, and spot-checks
 * the result: twelve verbs, parlare at index 6 with a position field of 6, forms from several
 * tenses, and andare's auxiliary and imperative.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParseVerbsTest {

	@Test
	public void theVerbsFileReachesEachVerb() {
		ParseVerbs parseVerbs = new ParseVerbs(RuntimeEnvironment.getApplication().getResources().getXml(R.xml.verbs));
		parseVerbs.parse();
		assertEquals(12, parseVerbs.verbs.size());

		Verb parlare = parseVerbs.verbs.get(6);
		assertEquals(6, parlare.position);
		assertEquals("parlare", parlare.getKey());
		assertEquals("parlo", parlare.getPresentTense()[0]);
		assertEquals("parlai", parlare.getPreteriteTense()[0]);
		assertEquals("parlassero", parlare.getImperfectSubj()[5]);
		assertEquals("ho parlato", parlare.getPerfectTense()[0]);
		assertEquals("spoken", parlare.getEnglishPastParticiple());

		Verb andare = parseVerbs.verbs.get(2);
		assertEquals("sono andato/a", andare.getPerfectTense()[0]);
		assertEquals("erano andati", andare.getPluperfectTense()[5]);
		// Persons that have no imperative form hold empty strings, which keeps all six slots
		// aligned with the pronouns.
		assertArrayEquals(new String[] {"", "va'", "", "andiamo", "andate", ""}, andare.getImperativeTense());
	}
}
