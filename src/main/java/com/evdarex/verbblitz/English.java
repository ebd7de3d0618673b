package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds English forms for six pronouns given in a fixed order; index 2 is the third person
 * singular.
 */
public class English {

	
	public static String vowels = "aeiou";
	
	
	/**
	 * Only the first "|" splits the phrase, and it is dropped. The part after it is appended
	 * unchanged after inflection, so "look| after" gives ["look", " after"].
	 */
	public static String[] splitVerbPhrase(String phrase) {
		
		String verb;
		String theRest;
		
		// returns a string array of length 2: [0] = verb, [1] = phrase after the "|"
		
		String[] verbParts = {"", ""};
		Log.d("Verb Parts", "looking for | character in " + phrase);
		int barPosition = phrase.indexOf("|");
		Log.d("Verb Parts", "" + barPosition);
		
		if (barPosition >= 0) {
			verb = phrase.substring(0, barPosition);
			theRest = phrase.substring(barPosition+1);
			
			verbParts[0] = verb;
			verbParts[1] = theRest;
		}
		else {
			verbParts[0] = phrase;
			verbParts[1] = "";
		}
		
		Log.d("Verb Parts", "" + verbParts);
		
		return verbParts;
		
	}
	
	
	
	public static String createEnglishGerund(String longVerb) {
		
		String[] parts = splitVerbPhrase(longVerb);
		Log.d("Verb Parts", "" + parts);
		
		String verb = parts[0];
		String theRest = parts[1];
		
		Log.d("Verb Parts 0", verb);
		Log.d("Verb Parts 1", theRest);
		
		String gerund = "";
		
		// A phrase starting "be " overrides the split. The rest keeps its leading space, so "be
		// happy" gives "being happy".
		if (longVerb.length() >= 3) {
			if (longVerb.substring(0, 3).equalsIgnoreCase("be ")) {
				verb = "be";
				theRest = longVerb.substring(2);
			}
		}
		
		// The verb must have at least two characters, or substring throws.
		String endOfWord = verb.substring(verb.length()-1);
		String beforeThat = (verb.substring(verb.length()-2, verb.length()-1));
	
		
		// look for "e" at end of word
		if (endOfWord.equalsIgnoreCase("e") && !beforeThat.equalsIgnoreCase(endOfWord) && verb.length() > 2) {
			
			String lastTwoLetters = "";
			if (verb.length() >= 2) {
				lastTwoLetters = verb.substring(verb.length()-2);
			}
			
			if (lastTwoLetters.equalsIgnoreCase("ie")) {  //die, lie, tie
				gerund = verb.substring(0, verb.length()-2) + "ying";
			}
			else {
				gerund = verb.substring(0, verb.length()-1) + "ing";
			}
		}
		else {
			
			if (verb.length() > 2) {
				
				
				
				// handle single-consonant endings by doubling last consonant
				String lastTwoLetters = (verb.substring(verb.length()-3, verb.length()-1));
				
				// words whose last consonant is not doubled
				String[] ordinaryEnglishWords = {"open", "lighten", "develop", "listen", "happen", "iron", "threaten", "awaken", "visit", "suit"};
				
				// if: penultimate char is in a list of vowels
				// and: final char is in list of consonants that double
				// and: two-char combination is not a strong-vowel combo like ea or ai, e.g. sneak, weep, reap
				// and: word is not in ordinaryEnglishWords
				
				if ((vowels.indexOf(beforeThat) >= 0) && "bglmnpst".indexOf(endOfWord) >= 0 && (Arrays.asList(new String[] {"ea", "ee", "oa", "ai", "oi", "ou"}).indexOf(lastTwoLetters)) < 0 && (Arrays.asList(ordinaryEnglishWords).indexOf(verb) < 0)) {
					
					// Doubles the last consonant: "stop" gives "stopping". Words in the list above
					// keep a single one, so "visit" gives "visiting".
					gerund = verb + endOfWord + "ing";
					
				}
				else {
					gerund = verb + "ing";
				}
				
			}
			else {
				gerund = verb + "ing";
			}
		}
		
		
		// special case for "can"
		if (longVerb.equalsIgnoreCase("can")) gerund = "able to";
		
		return gerund + theRest;
		
		
	}
	
	
	public static ArrayList<String> createEnglishPastProgressive(String longVerb, String[] pronouns) {
		
		ArrayList<String> array = new ArrayList<String>();
		
		// Indexed by pronoun position, so pronouns must not have more than six entries.
		String[] pastBe = {"was", "were", "was", "were", "were", "were"};
		String gerund = English.createEnglishGerund(longVerb);

		for (int k=0; k<pronouns.length; k++) {
			array.add(pronouns[k] + " " + pastBe[k] + " " + gerund);
		}
		
		return array;
		
	}
	
	
	public static ArrayList<String> createEnglishPerfectTense(String longVerb, String[] pronouns) {
		
		ArrayList<String> array = new ArrayList<String>();
		
		String[] presentHave = {"have", "have", "has", "have", "have", "have"};
		
		for (int k=0; k<pronouns.length; k++) {
			array.add(pronouns[k] + " " + presentHave[k] + " " + longVerb);
		}
		
		return array;
		
	}
	
	
	/**
	 * "like" gives "liked", "try" gives "tried", "stop" gives "stopped" and "play" gives "played".
	 */
	public static String createRegularSimplePast(String longVerb) {
		
		String[] parts = splitVerbPhrase(longVerb);
		String verb = parts[0];
		String theRest = parts[1];
		
		String past = "";
		
		String endOfWord = verb.substring(verb.length()-1);
		String beforeThat = (verb.substring(verb.length()-2, verb.length()-1));


		// verbs ending in "e" add only "d"
		if (verb.substring(verb.length() - 1).equalsIgnoreCase("e")) {
			past = verb + "d";
		}
		else {
			
			String lastLetter = verb.substring(verb.length()-1);
			String letterBefore = (verb.substring(verb.length()-2, verb.length()-1));
			

			//words ending in consonant-"y" remove the "y" and add "ied"
			if (lastLetter.equalsIgnoreCase("y") && "aeiou".indexOf(letterBefore) < 0) {
				past = verb.substring(0, verb.length() - 1) + "ied";
			}
			else if (verb.length() > 2) {
				
				// handle single-consonant endings by doubling last consonant
				String lastTwoLetters = (verb.substring(verb.length()-3, verb.length()-1));
				
				// words whose last consonant is not doubled
				String[] ordinaryEnglishWords = {"open", "lighten", "develop", "listen", "happen", "iron", "threaten", "awaken", "visit", "suit"};
				
				// if: penultimate char is in a list of vowels
				// and: final char is in list of consonants that double
				// and: two-char combination is not a strong-vowel combo like ea or ai, e.g. sneak, weep, reap
				// and: word is not in ordinaryEnglishWords
				
				if ((vowels.indexOf(beforeThat) >= 0) && "bglmnpst".indexOf(endOfWord) >= 0 && (Arrays.asList(new String[] {"ea", "ee", "oa", "ai", "oi", "ou"}).indexOf(lastTwoLetters)) < 0 && (Arrays.asList(ordinaryEnglishWords).indexOf(verb) < 0)) {
					
					past = verb + endOfWord + "ed";
					
				}
				else {
					past = verb + "ed";
				}
			}
			else {
				past = verb + "ed";
			}
		}

		return past + theRest;
		
	}
	
	
	/**
	 * The verb is taken as already in the past form; only "was" is varied by person.
	 */
	public static ArrayList<String> createEnglishPastTense(String longVerb, String[] pronouns) {
		
		String[] parts = splitVerbPhrase(longVerb);
		String verb = parts[0];
		String theRest = parts[1];
		
		ArrayList<String> array = new ArrayList<String>();
		
		for (int k=0; k<pronouns.length; k++) {
					
			String prefix;
			prefix = verb;
			
			if (verb.length() >= 4) {
				
				if (verb.substring(0, 4).equalsIgnoreCase("was ")) {
					// substring(3) keeps the space, so "was happy" gives "were happy" for index 1.
					String thisRest = verb.substring(3);
					
					if (k == 1) prefix = "were" + thisRest;
					else if (k <= 2) prefix = "was" + thisRest;
					else prefix = "were" + thisRest;
					
					
				}	
			}
			
			if (longVerb.equalsIgnoreCase("was")) {
				switch (k) {
				case 0:
					prefix = "was";
					break;
				case 1:
					prefix = "were";
					break;
				case 2:
					prefix = "was";
					break;
				case 3:
					prefix = "were";
					break;
				case 4:
					prefix = "were";
					break;
				case 5:
					prefix = "were";
					break;
				default:
					prefix = "was";
					break;
				}
			}
			
			
			String s = pronouns[k] + " " + prefix;
		
			array.add(s + theRest);
		}
		
		return array;
		
	}
	
	
	
	/**
	 * Only index 2 is inflected, with "s", "es", "ies" or "oes". "can", "should", "could" and
	 * "must" stay unchanged.
	 */
	public static ArrayList<String> createEnglishPresentTense(String longVerb, String[] pronouns) {
		
		String[] parts = splitVerbPhrase(longVerb);
		String verb = parts[0];
		String theRest = parts[1];
		
		
		ArrayList<String> array = new ArrayList<String>();
		
		for (int k=0; k<pronouns.length; k++) {
			
			String s = pronouns[k] + " ";
			String thisVerb = "";
			
			
			String endOfWord = verb.substring(verb.length()-1);
			String beforeThat = (verb.substring(verb.length()-2, verb.length()-1));
			
			// special condition for "he/she/it"
			if (k == 2) {
				
	
				// words ending in consonant-"y" remove the "y" and add "ies"
				if (endOfWord.equalsIgnoreCase("y") && vowels.indexOf(beforeThat) < 0) {
					thisVerb = verb.substring(0, verb.length() - 1) + "ies";
				}
				
				// words ending in o add "es", e.g. go -> goes, do -> does
				if (endOfWord.equalsIgnoreCase("o")) {
					thisVerb = verb.substring(0, verb.length() - 1) + "oes";
				}
				
				// can - is irregular and just needs "can"
				if (verb.equalsIgnoreCase("can")) thisVerb = "can";
				
				// should - is irregular and just needs "should"
				if (verb.equalsIgnoreCase("should")) thisVerb = "should";
				
				// could - is irregular and just needs "could"
				if (verb.equalsIgnoreCase("could")) thisVerb = "could";
				
				// must - is irregular and just needs "must"
				if (verb.equalsIgnoreCase("must")) thisVerb = "must";
				
				
				// Reference comparison. It holds only because thisVerb starts as the literal ""
				// and every rule above assigns a non-empty string.
				if (thisVerb == "") {
					
					endOfWord = verb.substring(verb.length() - 1);
					String yetAnotherEnd = verb.substring(verb.length() - 2);
					
					// certain words ending with certain combinations add "es"
					thisVerb = verb + "s"; // default
					
					// words ending in ch (e.g. touch -> touches, watch -> watches, etc)
					if (yetAnotherEnd.equalsIgnoreCase("ch")) {
						thisVerb = verb + "es"; 
					}
					
					// words ending in sh (e.g. crash -> crashes)
					if (yetAnotherEnd.equalsIgnoreCase("sh")) {
						thisVerb = verb + "es"; 
					}
					
					// words ending in ss (e.g. press -> presses)
					if (yetAnotherEnd.equalsIgnoreCase("ss")) {
						thisVerb = verb + "es";
					}
					
					// words ending in x (e.g. fix, relax, climax)
					if (endOfWord.equalsIgnoreCase("x")) {
						thisVerb = verb + "es"; 
					}
				}
				
			}
			
			if (thisVerb == "") thisVerb = verb;
			
			// Runs after the third-person rules so that it overrides them; without this, "be
			// happy" would become "be happies" for index 2.
			if (verb.length() >= 3) {
				
				if (verb.substring(0, 3).equalsIgnoreCase("be ")) {
					String thisRest = verb.substring(2);
					
					switch (k) {
					case 0:
						thisVerb = "am" + thisRest;
						break;
					case 1:
						thisVerb = "are" + thisRest;
						break;
					case 2:
						thisVerb = "is" + thisRest;
						break;
					case 3:
						thisVerb = "are" + thisRest;
						break;
					case 4:
						thisVerb = "are" + thisRest;
						break;
					case 5:
						thisVerb = "are" + thisRest;
						break;
					default:
						break;
					}
				}	
			}	

			if (verb.equalsIgnoreCase("be")) {
				switch (k) {
				case 0:
					thisVerb = "am";
					break;
				case 1:
					thisVerb = "are";
					break;
				case 2:
					thisVerb = "is";
					break;
				case 3:
					thisVerb = "are";
					break;
				case 4:
					thisVerb = "are";
					break;
				case 5:
					thisVerb = "are";
					break;
				default:
					thisVerb = "is";
					break;
				}
			}
			
			
			if (verb.equalsIgnoreCase("have") && k == 2) thisVerb = "has";
			
				
			if (verb.length() >= 5) {
				
				// "have to" gives "has to" for index 2.
				if (verb.substring(0, 5).equalsIgnoreCase("have ")) {
					String thisRest = verb.substring(4);
					
					switch (k) {
					case 0:
						thisVerb = "have" + thisRest;
						break;
					case 1:
						thisVerb = "have" + thisRest;
						break;
					case 2:
						thisVerb = "has" + thisRest;
						break;
					case 3:
						thisVerb = "have" + thisRest;
						break;
					case 4:
						thisVerb = "have" + thisRest;
						break;
					case 5:
						thisVerb = "have" + thisRest;
						break;
					default:
						break;
					}
				}	
			}
			
			s += thisVerb + theRest;
			
			array.add(s);
		}
		
		return array;
		
	}
	
	
	
	
}
