/*
 * Reads verb entries from an Android XML resource into the public verbs list in one pull-parser
 * pass. parse walks start, text and end events in order. Across those events it holds the current
 * Verb, the current tense and a six-slot person array as local state. A verb element opens a new
 * Verb, tense elements choose which setter the person forms go to, and each closing tag hands the
 * last text seen to the matching setter. A Verb joins the list only when its closing verb tag is
 * read.
 */
package com.evdarex.verbblitz;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ParseVerbs {	
	
	/**
	 * Tense whose person forms are being read; NONE until the first tense element is seen.
	 */
	private enum Tense {
		PRESENT, PRETERITE, IMPERFECT, FUTURE, CONDITIONAL, SUBJ_PRESENT, SUBJ_IMPERFECT, IMPERATIVE, NONE;
	}
	private XmlResourceParser xrp;
	public ArrayList<Verb> verbs;
	
	/**
	 * The parser is used as handed in; nothing is read until parse is called.
	 */
	public ParseVerbs(final XmlResourceParser xrp) {
		this.xrp = xrp;
		this.verbs = new ArrayList<Verb>();
	}
	
	/**
	 * Does nothing when the parser is null. Any exception ends the pass early and is only logged,
	 * so verbs closed before the failure stay in the list and the rest are lost.
	 */
	public void parse() {
		if (xrp != null) {
			String persons[] =  new String[6];
			String tagname = "";
			// text of the last element, kept until its end tag is read
			String text = "";
			Verb v = null;
			boolean inVerb = false;
			Tense tense = Tense.NONE;
			// Ordinal given to each verb in document order, so the first verb gets 0 and the
			// second gets 1.
			int verbPos = 0;
			
			try {
				Log.d("ParseVerbs","trying to parse from xrp");
				int eventType = xrp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {           
					// Null for text events; only the tag cases below use it.
					String name = xrp.getName();
					
					switch (eventType) {
						case XmlPullParser.START_TAG:
							// Clears text so an element with no text of its own ends with an empty
							// string rather than the previous element's text.
							text = "";
							if (name.equalsIgnoreCase("verb")){
								v = new Verb();
								v.position = verbPos;
								verbPos++;
								inVerb = true;
							}
							// Each tense element switches the target tense and starts a fresh,
							// empty six-slot array for its persons.
							if(name.equalsIgnoreCase("ind_pres")){ tense = Tense.PRESENT; persons = new String[6]; }
							if(name.equalsIgnoreCase("imp")){ tense = Tense.IMPERFECT; persons = new String[6]; }
							if(name.equalsIgnoreCase("fut")){ tense = Tense.FUTURE; persons = new String[6]; }
							if(name.equalsIgnoreCase("cond")){ tense = Tense.CONDITIONAL; persons = new String[6]; }
							if(name.equalsIgnoreCase("pret")){ tense = Tense.PRETERITE; persons = new String[6]; }
							if(name.equalsIgnoreCase("sub_pres")){ tense = Tense.SUBJ_PRESENT; persons = new String[6]; }
							if(name.equalsIgnoreCase("sub_imp")){ tense = Tense.SUBJ_IMPERFECT; persons = new String[6]; }
							if(name.equalsIgnoreCase("imperative")){ Log.e("ParseVerbs", "imperative"); tense = Tense.IMPERATIVE; persons = new String[6]; }
							break;
						case XmlPullParser.TEXT:
							text = xrp.getText();
							break;
						case XmlPullParser.END_TAG:
							if (inVerb) {
								tagname = name.toLowerCase();
								
								// Check for end of verb
								if (tagname.equalsIgnoreCase("verb")) { verbs.add(v); inVerb = false; } 
								
								// Set metadata
								if (tagname.equalsIgnoreCase("notes")) v.setNotes(text);
								if (tagname.equalsIgnoreCase("eng_present")) v.setEnglishInfinitive(text);
								if (tagname.equalsIgnoreCase("eng_past")) v.setEnglishSimplePast(text);
								if (tagname.equalsIgnoreCase("infinitive")) { v.setInfinitive(text); v.setKey(text); } // also set key
								if (tagname.equalsIgnoreCase("past_participle")) v.setPastParticiple(text);
								if (tagname.equalsIgnoreCase("eng_past_participle")) v.setEnglishPastParticiple(text);
								
								// Set special flags
								if (tagname.equalsIgnoreCase("perfect_essere") && text.equalsIgnoreCase("true")) v.setPerfectWithEssere(true);
								
								// Iterate through persons
								if (tagname.equalsIgnoreCase("fps")) { persons[0] = text; }
								if (tagname.equalsIgnoreCase("sps")) { persons[1] = text; }
								if (tagname.equalsIgnoreCase("tps")) { persons[2] = text; }
								if (tagname.equalsIgnoreCase("fpp")) { persons[3] = text; }
								if (tagname.equalsIgnoreCase("spp")) { persons[4] = text; }
								if (tagname.equalsIgnoreCase("tpp")) { persons[5] = text; }
								// Imperative forms are handed over when spp closes, with whatever
								// slots are filled by then; for this tense the tpp case below
								// falls to default and stores nothing.
								if (tagname.equalsIgnoreCase("spp") && tense == Tense.IMPERATIVE) { v.setImperative(persons); }
								
								// Add array to set, at end of tense
								if (tagname.equalsIgnoreCase("tpp")) {
									// The array is stored once its sixth person closes, under the
									// tense set by the last tense start tag.
									switch(tense) {
										case PRESENT: v.setPresent(persons); break;
										case IMPERFECT: v.setImperfect(persons); break;
										case FUTURE: v.setFuture(persons); break;
										case CONDITIONAL: v.setConditional(persons); break;
										case PRETERITE: v.setPreterite(persons); break;
										case SUBJ_PRESENT: v.setPresentSubjunctive(persons); break;
										case SUBJ_IMPERFECT: v.setImperfectSubjunctive(persons); break;
										default: break;
									}
								}
							}
							break;
					}
					eventType = xrp.next();
				}
				Log.d("ParseVerbs","parser finished with " + verbs.size() + " verbs");
			} catch (Exception e) {  
				Log.e("ParseVerbs", "Error parsing verbs.");
				e.printStackTrace();  
			}  
		}
	}

}
