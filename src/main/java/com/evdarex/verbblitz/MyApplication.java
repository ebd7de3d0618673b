package com.evdarex.verbblitz;

import android.app.Application;

import java.util.ArrayList;

/**
 * Holds the app's one list of verbs, parsed once from res/xml/verbs.xml at start, with the saved
 * tense switches applied. The quizzes record each right and wrong answer on the verb through it.
 */
public class MyApplication extends Application {

	private ArrayList<Verb> verbs;

	@Override
	public void onCreate() {
		super.onCreate();
		ParseVerbs parseVerbs = new ParseVerbs(getResources().getXml(R.xml.verbs));
		parseVerbs.parse();
		verbs = parseVerbs.verbs;
		Preferences.updateVerbs(this, this);
	}

	public ArrayList<Verb> getVerbs() {
		return verbs;
	}

	public void verbConf(Verb verb) {
		verb.confidenceLevel++;
	}

	public void verbFail(Verb verb) {
		verb.fails++;
	}
}
