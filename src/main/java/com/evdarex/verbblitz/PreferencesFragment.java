package com.evdarex.verbblitz;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The tense switches of res/xml/preferences.xml, shown by Preferences.
 */
public class PreferencesFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
