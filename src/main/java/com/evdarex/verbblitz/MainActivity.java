/*
 * Builds the launcher screen: three buttons start the conjugation quiz, the snap quiz and the
 * settings, and a list shows each verb's infinitive from the application's shared verb list.
 * Tapping a row passes that verb's position field to VerbTable, which looks the verb up again in
 * the same list.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The launcher: buttons for the two quizzes and the settings, over the list of verbs. Tapping a
 * verb opens its table.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		startOnClick(R.id.buttonConjQuiz, ConjQuiz.class);
		startOnClick(R.id.buttonSnapQuiz, SnapQuiz.class);
		startOnClick(R.id.buttonSettings, Preferences.class);

		// The list is final so the click listener below can read it, and row i of the adapter is
		// verbs.get(i) because the infinitives are added in list order.
		final ArrayList<Verb> verbs = ((MyApplication) getApplication()).getVerbs();
		ArrayList<String> infinitives = new ArrayList<String>();
		for (Verb v : verbs) infinitives.add(v.getInfinitive());

		ListView listViewVerbs = findViewById(R.id.listViewVerbs);
		listViewVerbs.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, infinitives));
		listViewVerbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
				Intent intent = new Intent(MainActivity.this, VerbTable.class);
				// VerbTable reads this value back as an index into the same shared list.
				intent.putExtra(VerbTable.EXTRA_POSITION, verbs.get(row).position);
				startActivity(intent);
			}
		});
	}

	/**
	 * Each button gets its own listener, which starts the given screen with a plain intent that
	 * carries no extras.
	 */
	private void startOnClick(int buttonId, final Class<? extends Activity> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}
}
