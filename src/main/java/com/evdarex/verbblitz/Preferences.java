/*
 * Hosts the app's settings screen and keeps each verb's tense flags in line with the saved tense
 * choices. onCreate shows the settings fragment and registers a listener on the default shared
 * preferences. Any change, whatever its key, reruns updateVerbs over every verb held by the
 * application object. updateVerbs is static so other code can apply the saved choices with any
 * Context.
 */
package com.evdarex.verbblitz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class Preferences extends PreferenceActivity {
        
    public SharedPreferences prefs;
    public MyApplication myApplication;
    public Context myContext;
    /**
     * Held in a field because shared preferences keep only a weak reference to registered
     * listeners; a listener held only in a local could be collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Keys under which each tense toggle is saved; updateVerbs reads the same keys.
     */
    public static String PREF_GAME_TENSE_PRESENT = "pref_game_tense_present";
    public static String PREF_GAME_TENSE_PRETERITE = "pref_game_tense_preterite";
    public static String PREF_GAME_TENSE_IMPERFECT = "pref_game_tense_imperfect";
    public static String PREF_GAME_TENSE_FUTURE = "pref_game_tense_future";
    public static String PREF_GAME_TENSE_CONDITIONAL = "pref_game_tense_conditional";
    public static String PREF_GAME_TENSE_PERFECT = "pref_game_tense_perfect";
    public static String PREF_GAME_TENSE_PLUPERFECT = "pref_game_tense_pluperfect";
    public static String PREF_GAME_TENSE_SUBJUNCTIVE_PRESENT = "pref_game_tense_subjunctive_present";
    public static String PREF_GAME_TENSE_SUBJUNCTIVE_PAST = "pref_game_tense_subjunctive_past";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getFragmentManager().beginTransaction().replace(android.R.id.content,  new PreferencesFragment()).commit();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Captured for the listener, which runs later and needs the Context and the application
        // object to pass on.
        myContext = this;
        myApplication = (MyApplication) getApplication();
        
        // Set listener for when preferences change
        // When a pref does change, update the tense flags of all verbs
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
          public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            Log.d("Preferences", "updated preference " + key);
            updateVerbs(myContext, myApplication);
          }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);

    }
    
    /**
     * Reads all nine tense toggles once and applies the same set to every verb.
     */
    public static void updateVerbs(Context context, MyApplication m) {
        Boolean pres;
        Boolean pret;
        Boolean imp;
        Boolean fut;
        Boolean cond;
        Boolean pastPerf;
        Boolean pastPlup;
        Boolean subjPres;
        Boolean subjPast;
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults apply when a key has never been saved: the five simple tenses start on, and the
        // perfect, pluperfect and both subjunctive tenses start off.
        pres = prefs.getBoolean(PREF_GAME_TENSE_PRESENT, true);
        pret = prefs.getBoolean(PREF_GAME_TENSE_PRETERITE, true);
        imp = prefs.getBoolean(PREF_GAME_TENSE_IMPERFECT, true);
        fut = prefs.getBoolean(PREF_GAME_TENSE_FUTURE, true);
        cond = prefs.getBoolean(PREF_GAME_TENSE_CONDITIONAL, true);
        pastPerf = prefs.getBoolean(PREF_GAME_TENSE_PERFECT, false);
        pastPlup = prefs.getBoolean(PREF_GAME_TENSE_PLUPERFECT, false);
        subjPres = prefs.getBoolean(PREF_GAME_TENSE_SUBJUNCTIVE_PRESENT, false);
        subjPast = prefs.getBoolean(PREF_GAME_TENSE_SUBJUNCTIVE_PAST, false);

        Log.d("Preferences", "updating verbs");
    	for (Verb v : m.getVerbs()) {
    		v.setTenseFlags(pres, pret, imp, fut, cond, pastPerf, pastPlup, subjPres, subjPast);
    	}

    }
}
