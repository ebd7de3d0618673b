/*
 * Runs a timed matching game that shows pairs of a foreign-language sentence and an English
 * sentence in turn; the player presses the button only when the two translate each other. onCreate
 * copies the application's verbs and shows an intro dialog whose choice leads to newGame, which
 * draws up to ten distinct verbs into a pot and shows the first pair. displayPair and pressSnap
 * then take turns through one main-thread Handler and the turnCards runnable. Each pair is
 * replaced after three seconds. A press cancels that timer, scores or costs a life, and schedules
 * the next pair two seconds later unless the game has ended.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class SnapQuiz extends Activity {

	private TextView textViewCard1, textViewCard2, textViewSnaps;
	private TextView[] cards = new TextView[] { textViewCard1, textViewCard2 };
	private ImageButton imageButtonSnap;
	private ImageView life0, life1, life2;
	private ImageView[] lives;
	/**
	 * Index of the next life icon to mark; reaching lives.length ends the game.
	 */
	private int livesLost = 0;
	private int score;
	/**
	 * Verbs drawn for the current game; each pair is picked from here, with repeats allowed.
	 */
	private ArrayList<Verb> verbPot;
	private Verb thisVerb;
	private ArrayList<Verb> allVerbs;
	/**
	 * True only while a pair is on show and unanswered, so one pair can score or cost a life at
	 * most once.
	 */
	private Boolean canClick = false;
	private Boolean shownIntro = false;
	/**
	 * Whether the cards on show translate each other; set by displayPair and read by pressSnap.
	 */
	private Boolean cardsMatch = false;
	/**
	 * Snaps needed to win; it also sets the size of the verb pot and the learnt-verb count needed
	 * to offer a choice of pool.
	 */
	private final int numberOfTurns = 10;
	private Handler cardTurnHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snapquiz);

		textViewCard1 = findViewById(R.id.textViewCard1);
		textViewCard2 = findViewById(R.id.textViewCard2);
		textViewSnaps = findViewById(R.id.textViewSnaps);
		life0 = findViewById(R.id.life0);
		life1 = findViewById(R.id.life1);
		life2 = findViewById(R.id.life2);
		lives = new ImageView[] { life0, life1, life2 };
		imageButtonSnap = findViewById(R.id.imageButtonSnap);
		imageButtonSnap.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(final View v) { 
				Log.d("SnapQuiz", "snap pressed");
				pressSnap(); 
				} 
			});
		
		
		// A separate list, so intro can replace it with a learnt-only list without touching the
		// application's own list.
		allVerbs = new ArrayList<Verb>();
		for(Verb v : ((MyApplication) getApplication()).getVerbs()) {
			allVerbs.add(v);
		}
		
		// Set up new game
		if (shownIntro) newGame();
		else intro();

	}

	@Override
	protected void onDestroy() {
		// a closed or rotated screen stops turning its cards
		cardTurnHandler.removeCallbacks(turnCards);
		super.onDestroy();
	}

	/**
	 * Counts learnt verbs. With at least numberOfTurns of them, the dialog offers all verbs or
	 * ticked verbs only; otherwise it explains the rules. Either choice starts a game, and
	 * cancelling closes the activity. Because shownIntro starts false in each new instance,
	 * onCreate always comes here.
	 */
	private void intro() {
		shownIntro = true;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		int tickedVerbs = 0;
		for (int a = 0; a<allVerbs.size(); a++) {
			if(allVerbs.get(a).isLearnt) tickedVerbs++;
			}
		
		String language = getString(R.string.language);
		
		if (tickedVerbs >= numberOfTurns) {

		final CharSequence[] items = { getResources().getString(R.string.game_type_all_verbs), getResources().getString(R.string.game_type_ticked_verbs) };
    		builder.setTitle(R.string.game_type)
			.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			        // Item 1 rebuilds the pool from learnt verbs only; item 0 keeps the full copy
			        // made in onCreate.
			        if (item == 1) { // learnt verbs
						allVerbs = new ArrayList<Verb>();
						for(Verb v : ((MyApplication) getApplication()).getVerbs()) {
							if (v.isLearnt) { allVerbs.add(v); }
						}			        }
			    newGame(); // open game when done
			    }
			 }).setIcon(android.R.drawable.ic_dialog_info);
		}
		else {
		// show "what is this" dialogue box
		builder.setTitle("Snap Quiz")
				.setMessage("The " + language + " and English phrases will change every few seconds. "
						+ "When the " + language + " matches the English translation, click SNAP. "
						+ "Be careful though - you only have three chances to get it wrong! Try to reach 10 snaps.")
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								newGame();
								
							}
						}).setIcon(android.R.drawable.ic_dialog_info);
		}

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				SnapQuiz.this.finish();
			}
		});

		builder.create().show();
	}
	
	/**
	 * The button animates on every press, but a press is judged only while canClick is set.
	 */
	private void pressSnap() {
		// animate
		animatePopout(imageButtonSnap);

		if (canClick) {
			cardTurnHandler.removeCallbacks(turnCards);
			canClick = false;
			// Winning or losing leaves no turn scheduled, so the cards stay still under the end
			// dialog.
			Boolean schedule = true;
			if (cardsMatch) {
				imageButtonSnap.setImageDrawable(getResources().getDrawable(R.drawable.snap_correct));
				score++;
				animatePopout(textViewSnaps); // animate
				((MyApplication) getApplication()).verbConf(thisVerb);
				textViewSnaps.setText("Snaps: " + score + "/" + numberOfTurns);
				if (score >= numberOfTurns) { schedule = false; gameWon(); }
			} else {
				imageButtonSnap.setImageDrawable(getResources().getDrawable(R.drawable.snap_incorrect));
				((MyApplication) getApplication()).verbFail(thisVerb);
				// Marks icons from first to last: the first wrong press marks lives[0], and the
				// third marks lives[2] and ends the game.
				lives[livesLost].setImageDrawable(getResources().getDrawable(R.drawable.life_on));
				livesLost++;
				if (livesLost >= lives.length) { schedule = false; gameLost(); }
			}
			if (schedule) cardTurnHandler.postDelayed(turnCards, 2000);
		}
	}
	
	/**
	 * Shrinks the view to 97% about its centre over 100 ms, then grows it back over the next 100
	 * ms, for a 200 ms pulse.
	 */
	private void animatePopout(View v) {
		// Animate
        ScaleAnimation a = new ScaleAnimation(1, 0.97f, 1, 0.97f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        a.setDuration(100);

        ScaleAnimation b = new ScaleAnimation(0.97f, 1, 0.97f, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        b.setDuration(100);
        b.setStartOffset(100);

        AnimationSet sequence = new AnimationSet(true);
        sequence.setInterpolator(new LinearInterpolator());
        sequence.addAnimation(a);
        sequence.addAnimation(b);

        v.startAnimation(sequence);
	}

	/**
	 * Resets score and lives, then draws without replacement. Each pick removes its index, so the
	 * pot holds min(numberOfTurns, allVerbs.size()) distinct verbs; with five verbs, all five go
	 * in.
	 */
	private void newGame() {
		// reset counts
		score = 0;
		textViewSnaps.setText("Snaps: 0/" + numberOfTurns);
		for (int a=0; a<lives.length; a++) {
			lives[a].setImageDrawable(getResources().getDrawable(R.drawable.life_off));
		}

		// create a list of indexes, with each unique value from 0-max set
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		for (Integer i = 0; i < allVerbs.size(); i++) {
			indexes.add(i);
		}
		
		Log.d("SnapQuiz", "indexes size is " + indexes.size());

		// randomly pick n verbs
		verbPot = new ArrayList<Verb>();
		while (verbPot.size() < numberOfTurns && indexes.size() > 0) {
			Random r = new Random();
			int a = r.nextInt(indexes.size());
			int thisIndex = indexes.get(a);
			// add this verb to verbPot
			Verb newVerb = allVerbs.get(thisIndex);
			verbPot.add(newVerb);
			indexes.remove(a);
		}

		livesLost = 0;
		displayPair();

	}
	
	/**
	 * One shared instance, so removeCallbacks in pressSnap and onDestroy can find what was posted.
	 */
	Runnable turnCards = new Runnable() {
		@Override
		public void run() { displayPair(); }
	};

	/**
	 * Picks a verb from the pot and one sentence index, then shows the matching pair or, most of
	 * the time, a mismatched one, and arms the next turn three seconds later.
	 */
	private void displayPair() {
		Random r;
		int a;
		
		// set button as normal button
		imageButtonSnap.setImageDrawable(getResources().getDrawable(R.drawable.snap_normal));

		// get a random verb, and create a sentence
		r = new Random();
		a = r.nextInt(verbPot.size());
		thisVerb = verbPot.get(a);
		ArrayList<String> possibleSentences = thisVerb.createAllPossibleSentences(false);
		ArrayList<String> possibleTranslations = thisVerb.createAllPossibleSentences(true);
		// The same index selects from both lists, which relies on each sentence and its
		// translation sitting at the same position.
		a = r.nextInt(possibleSentences.size());
		final String sentence = possibleSentences.get(a);
		String translation = possibleTranslations.get(a);
		
		Log.e("trans",sentence + "/" + translation); 
		// decide whether cards will match or not
		cardsMatch = true;
		
		// set cards so 30% match 70% non-match
		r = new Random();
		// nextInt(10) gives 0 to 9; the values 3 to 9, seven of ten, take this branch, so about
		// 70% of pairs mismatch.
		if (r.nextInt(10) > 2) {
			
			// change translation
			// pick a new translation
			String newTranslation = possibleTranslations.get(r.nextInt(possibleTranslations.size()));
			// Redraws until the translation differs from the true one, ignoring case, so a
			// non-match never shows the correct pair.
			while (newTranslation.equalsIgnoreCase(translation)) { 
				newTranslation = possibleTranslations.get(r.nextInt(possibleTranslations.size()));
			}
			
			cardsMatch = false;
			translation = newTranslation;
		}

		// show cards with a little animation
		textViewCard1.setText(sentence);
		textViewCard2.setText(translation);
		animatePopout(textViewCard1);
		animatePopout(textViewCard2);
		
		// can now press snap button
		canClick = true;
		
	    // Posted on each display, so pairs keep turning until a press removes this callback.
	    cardTurnHandler.postDelayed(turnCards, 3000);

	}

	/**
	 * Shown once score reaches numberOfTurns; yes starts a fresh game through newGame, and no
	 * closes the activity.
	 */
	private void gameWon() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setTitle("Well done!")
				.setMessage("You got all " + numberOfTurns + " snaps! Do you want to play again?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								newGame();
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								SnapQuiz.this.finish();
							}
						})
				.setIcon(android.R.drawable.ic_dialog_info)
				.show();
	}

	/**
	 * Shown once all lives are used; yes restarts with full lives and a new pot, and no closes the
	 * activity.
	 */
	private void gameLost() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setTitle("Sorry!")
				.setMessage("You ran out of lives! Do you want to play again?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								newGame();
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								SnapQuiz.this.finish();
							}
						})
				.setIcon(android.R.drawable.ic_dialog_info)
				.show();
	}

}
