/*
 * Runs a multiple-choice conjugation quiz of up to ten turns: each turn shows a translated
 * sentence, and the player taps the matching verb form on one of four buttons. onCreate copies the
 * application's verbs, intro may narrow them to ticked verbs, newGame draws the round's verbs at
 * random, and displayTurn builds each question and its answers. checkAnswer reports each tap to
 * the application and updates the score. After a correct tap it blocks further taps and schedules
 * nextTurn on the shared handler, which shows the next turn or a replay dialog. canClick,
 * correctString and the click counters are the state shared by displayTurn, checkAnswer and
 * nextTurn.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class ConjQuiz extends Activity {

	
	private TextView textViewQuestion, textViewQuestionNo, textViewScore;
	private Button multiChoiceButton0, multiChoiceButton1, multiChoiceButton2, multiChoiceButton3;
	/**
	 * Each button's starting background colour, captured in onCreate and restored every turn to
	 * undo the green or red feedback.
	 */
	private int[] buttonColours;
	private ArrayList<Button> buttons;
	
	private ArrayList<Verb> allVerbs;
	private ArrayList<Verb> verbPot;
	private Verb thisVerb;
	
	/**
	 * True only while a turn's buttons are filled and no correct answer has been tapped yet.
	 */
	private Boolean canClick = false;
	
	/**
	 * score is the rounded percentage of correct taps over all taps in the round; currentTurn
	 * indexes verbPot.
	 */
	private int score, correctClicks, totalClicks, currentTurn;
	private String correctString;
	
	private final int numberOfTurns = 10, numberOfOptions = 4;
	private Handler handler = new Handler();
	private Boolean shownIntro = false;
	
	/**
	 * When this resource string equals one of the two identifiers checked in displayTurn (ignoring
	 * case), the question and answers swap roles and answers keep their pronoun.
	 */
	String identifier;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multichoice);
		
		identifier = getString(R.string.identifier);
		textViewQuestion = findViewById(R.id.textViewQuestion);
		textViewQuestionNo = findViewById(R.id.textViewQuestionNo);
		textViewScore = findViewById(R.id.textViewScore);
		multiChoiceButton0 = findViewById(R.id.multiChoiceButton0);
		multiChoiceButton1 = findViewById(R.id.multiChoiceButton1);
		multiChoiceButton2 = findViewById(R.id.multiChoiceButton2);
		multiChoiceButton3 = findViewById(R.id.multiChoiceButton3);
		
		buttons = new ArrayList<Button>();
		buttonColours = new int[numberOfOptions];
		
		buttons.add(multiChoiceButton0);
		buttons.add(multiChoiceButton1);
		buttons.add(multiChoiceButton2);
		buttons.add(multiChoiceButton3);
		
		for (int i=0; i<buttons.size(); i++) {
			
			Button button = buttons.get(i);
			button.setLines(2);
			
			// The cast requires each button's background to be a ColorDrawable, otherwise a
			// ClassCastException is thrown here.
			ColorDrawable buttonColour = (ColorDrawable) button.getBackground();
			buttonColours[i] = buttonColour.getColor();
			
			button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) 
                {
                	if (canClick) checkAnswer((Button)v);
                }
            });
		}

		allVerbs = new ArrayList<Verb>();
		
		ArrayList<Verb> globalVerbs = ((MyApplication)this.getApplication()).getVerbs();
		
		for (Verb v : globalVerbs) {
			allVerbs.add(v);
		}
		
		if (shownIntro) newGame();
		else intro();
		
	}

	@Override
	protected void onDestroy() {
		// a screen left during the pause after a correct answer does not go on to the next turn
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	
	private void intro() {
		
		shownIntro = true;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		int tickedVerbs = 0;
		for (int i=0; i<allVerbs.size(); i++) {
			if (allVerbs.get(i).isLearnt) tickedVerbs++;
		} 
		
		// The game-type choice is offered only when at least ten verbs are ticked, so a
		// ticked-only round can still fill all ten turns; otherwise a plain instructions dialog is
		// shown.
		if (tickedVerbs >= numberOfTurns) {
			
			String[] options = {getResources().getString(R.string.game_type_all_verbs),
					getResources().getString(R.string.game_type_ticked_verbs)};
			
			builder.setTitle(R.string.game_type)
			.setItems(options, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
			               // which is the tapped item's position, so 1 is the ticked-verbs option;
			               // 0 keeps the full list copied in onCreate.
			               if (which == 1) {
			            	   allVerbs = new ArrayList<Verb>();
			            	   ArrayList<Verb> globalVerbs = ((MyApplication)getApplication()).getVerbs();
			
			            	   for (Verb v : globalVerbs) if (v.isLearnt) allVerbs.add(v);
			            	   
			               }
			               newGame();
			           }
			    }).setIcon(android.R.drawable.ic_dialog_info);
			

		}
		else {
			
			builder.setTitle("Conj Quiz")
			.setMessage("Choose the correct verb form for each of the pronouns.")
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					newGame();
					
				}
			})
			.setIcon(android.R.drawable.ic_dialog_info);
			
		}
		
		// Backing out of either dialog ends the activity, since no round has started yet.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			 
		    @Override
		    public void onCancel(DialogInterface dialog) {
		    	finish();
		    }
		});
		
		AlertDialog alert = builder.create();
		alert.show();
	
		
	}
	
	
	private void newGame() {
		
		// reset score
		textViewScore.setText("0%");
		
		// indexes of all verbs, picked from at random below
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		for (Integer i=0; i<allVerbs.size(); i++) indexes.add(i);
		
		Log.d("MultiChoice", "indexes size is " + indexes.size());
		
		// create array for first 10 verbs
		verbPot = new ArrayList<Verb>(); 
		Random randomGenerator = new Random();
		
		// loop until we have 10 verbs in the pot
		while (verbPot.size() < numberOfTurns && indexes.size() > 0) {
			int randomVerbIndex = randomGenerator.nextInt(indexes.size());
			int verbIndex = indexes.get(randomVerbIndex);
			Verb verb = allVerbs.get(verbIndex);
			
			verbPot.add(verb);
			indexes.remove(randomVerbIndex);
		}
		
		// reset scores
		correctClicks = 0;
		totalClicks = 0;
		currentTurn = 0;
		
		displayTurn();
				
	}
	
	
	/**
	 * Tests each pronoun plus a space as a prefix of str. When on is true it returns that pronoun
	 * with its space, or "" if none matched; otherwise it returns the text after it, or all of
	 * str. If several pronouns match, the last one in Verb.pronouns wins.
	 */
	private String removePronoun(String str, Boolean on) {
		
		Log.d("alternatives", "removing pronoun from " + str);
		
		String pronounFound = "";
		String theRest = str;
		
		for (int k=0; k<Verb.pronouns.length; k++) {
			String thisPronoun = Verb.pronouns[k] + " ";
			
			if (str.indexOf(thisPronoun) == 0) {
				
				Log.d("alternatives", "found pronoun " + thisPronoun);
				theRest = str.substring(thisPronoun.length());
				pronounFound = thisPronoun;
				
			}
		}
		
		if (on) return pronounFound;
		else return theRest;
	}
	
	
	
	private void displayTurn() {
		
		// display current turn number
		textViewQuestionNo.setText(currentTurn + 1 + "/" + verbPot.size());
		
		// get the verb for this turn
		thisVerb = verbPot.get(currentTurn);
		
		// get all possible sentences
		ArrayList<String> arrayAlternatives = thisVerb.createAllPossibleSentences(false);
		
		// get all possible sentence translations
		ArrayList<String> arrayAlternativesTranslations = thisVerb.createAllPossibleSentences(true);
		
		Log.d("alternatives", "alternatives to start with are " + arrayAlternatives);
		
		// select one sentence from the array
		Random randomGenerator = new Random();
		// The same index is used in both lists, so the sentences and their translations must be in
		// matching order. An empty list makes nextInt throw IllegalArgumentException.
		int randomAlternativeIndex = randomGenerator.nextInt(arrayAlternatives.size());
		String correctAlternative = arrayAlternatives.get(randomAlternativeIndex);
		String correctAlternativeTranslation = arrayAlternativesTranslations.get(randomAlternativeIndex);
		
		Log.e("trans", "" + correctAlternative + "/" + correctAlternativeTranslation);
		
		// reverse for certain languages
		if (identifier.equalsIgnoreCase("com.evdarex.verbs.scottish") || identifier.equalsIgnoreCase("com.evdarex.verbs.welsh")) {
			textViewQuestion.setText(correctAlternativeTranslation);
		}
		else {
			// find the pronoun of correctAlternative to show it in the question
			
			String pronounFound = "";
			
			for (int k=0; k<Verb.pronouns.length; k++) {
				String thisPronoun = Verb.pronouns[k] + " ";
			
				if (correctAlternative.indexOf(thisPronoun) == 0) {
					correctAlternative.substring(thisPronoun.length());
					pronounFound = thisPronoun;	
				}
			}
				
			// The question shows the translation, a blank line, then the pronoun and "...", so the
			// player knows which person to answer for.
			if (pronounFound.length() > 0) textViewQuestion.setText(correctAlternativeTranslation + "\n\n" + pronounFound + "...");
			else textViewQuestion.setText(correctAlternativeTranslation);
		}
		
		animatePopout(textViewQuestion);
		
		// remove this alternative from the arrays
		arrayAlternatives.remove(randomAlternativeIndex);
		arrayAlternativesTranslations.remove(randomAlternativeIndex);
		
		// choose the correct answer text
		
		ArrayList<String> answers = new ArrayList<String>();
		
		if (identifier.equalsIgnoreCase("com.evdarex.verbs.scottish") || identifier.equalsIgnoreCase("com.evdarex.verbs.welsh")) {
			answers.add(correctAlternative);
		}
		else {
			answers.add(removePronoun(correctAlternative, false));
		}
		
		
		// Adds up to three distractors. A stripped form already among the answers, such as two
		// persons sharing one form, is skipped but still removed from the pool, so the loop ends
		// when the pool is empty even with fewer than four answers.
		while (answers.size() < numberOfOptions && arrayAlternatives.size() > 0) {
			randomAlternativeIndex = randomGenerator.nextInt(arrayAlternatives.size());
			String pairAlternative = arrayAlternatives.get(randomAlternativeIndex);
			
			if (identifier.equalsIgnoreCase("com.evdarex.verbs.scottish") || identifier.equalsIgnoreCase("com.evdarex.verbs.welsh")) {
				// pass alternative through
			}
			else {
				// remove pronoun from pairAlternative
				pairAlternative = removePronoun(pairAlternative, false);
			}
			
			if (!answers.contains(pairAlternative)) answers.add(pairAlternative);
			
			arrayAlternatives.remove(randomAlternativeIndex);
		}
		
		Log.e("alternatives", "" + answers);
		
		// Draws the four buttons from answers without replacement. With fewer than four distinct
		// forms, the buttons left over are hidden for this turn.
		for (int i=0; i<numberOfOptions; i++) {

			buttons.get(i).setVisibility(answers.isEmpty() ? View.INVISIBLE : View.VISIBLE);
			if (answers.isEmpty()) continue;

			randomAlternativeIndex = randomGenerator.nextInt(answers.size());
			String a = answers.get(randomAlternativeIndex);
			
			// Stripped the same way as the first entry of answers, so the correct option matches
			// it exactly.
			String correctAnswer = correctAlternative;
			if (identifier.equalsIgnoreCase("com.evdarex.verbs.scottish") || identifier.equalsIgnoreCase("com.evdarex.verbs.welsh")) {
				correctAnswer = correctAlternative;
			}
			else {
				correctAnswer = removePronoun(correctAlternative, false);
			}
			
			Boolean isCorrect;
			if (a.equalsIgnoreCase(correctAnswer)) isCorrect = true;
			else isCorrect = false;
			
			// correctString holds the exact button text of the right answer, which checkAnswer
			// compares against.
			if (isCorrect) correctString = a;
			
			answers.remove(randomAlternativeIndex);
			
			Button answerButton = buttons.get(i);
			
			answerButton.setLines(2);
			
			// Resets the colours from the last turn. The fade from 25% alpha also undoes the
			// dimming that animateFadeDown left in place with fillAfter.
			answerButton.setBackgroundColor(buttonColours[i]);
			answerButton.setTextColor(0xffffffff);
			animateFadeUp(answerButton);
			
			answerButton.setText(a);
			answerButton.setTransformationMethod(null);
			

		}
		
		// Taps are enabled only once every button has its text.
		canClick = true;
		
	}
	
	
	private void checkAnswer(Button thisButton) {
		
		Log.e("MultiChoice", "button pressed : " + thisButton);
		Log.e("Multichoice", "correct answer : " + correctString);
		
		String buttonPressed = thisButton.getText().toString();
		
		// update click animation
		animatePopout(thisButton);
					
		// Every tap counts, and a wrong tap leaves canClick true so the player can try again.
		// Example: right first time on turn 1 gives 1/1 = 100%; two misses then a hit on turn 2
		// gives 2/4 = 50%.
		totalClicks++;
		
		// if answer is correct
		if (buttonPressed.equalsIgnoreCase(correctString)) {
			
			// Blocks taps during the 1250 ms pause, so a second tap on the correct button can't
			// post a second nextTurn and skip a turn.
			canClick = false;
			correctClicks++;
			thisButton.setBackgroundColor(0x9900FF00);
			thisButton.setTextColor(0xFF005500);
			
			((MyApplication)this.getApplication()).verbConf(thisVerb);

			for (int i=0; i<buttons.size(); i++) {
				Button b = buttons.get(i);
				if (thisButton != b) animateFadeDown(b);
			}
					
			// Runs on the handler created with the activity; onDestroy clears this pending call.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					nextTurn();
					
				}}, 1250);
			
		}
		else {
			
			((MyApplication)this.getApplication()).verbFail(thisVerb);
			
			thisButton.setBackgroundColor(0x99FF0000);
			thisButton.setTextColor(0xffffffff);
		}
		
		// The float cast avoids integer division; totalClicks is at least 1 here because it was
		// just incremented.
		score = Math.round((float)correctClicks/totalClicks*100);
		
		textViewScore.setText(score + "%");
		
	}
	
	
	private void nextTurn() {
		
		currentTurn++;
		// Once currentTurn reaches the pot size the round is over and the replay dialog replaces
		// the next question.
		if (currentTurn < verbPot.size()) {
			displayTurn();
		}
		else {
			
			// congrats dialog
			
			new AlertDialog.Builder(this)
		    .setTitle("Well done!")
		    .setMessage("You completed that set of ten verbs with an accuracy score of " + score + "%. Do you want to play again?")
		    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) { 
		        	
		            // Replaying keeps the current allVerbs, so a ticked-only choice carries over
		            // into the new round.
		            newGame();
		        }
		     })
		    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) { 
		            finish();    
		        }
		     })
		     .setIcon(android.R.drawable.ic_dialog_info)
		     .show();
			
			
		}
		
		
	}
	
	
	private void animatePopout(View theView) {
		
		// Shrinks the view to 97% about its centre over 100 ms, then the second animation, offset
		// by 100 ms, grows it back.
		ScaleAnimation scale1 = new ScaleAnimation(1, 0.97f, 1, 0.97f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale1.setDuration(100);
		
		ScaleAnimation scale2 = new ScaleAnimation(0.97f, 1, 0.97f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale2.setDuration(100);
		scale2.setStartOffset(100);
		
		AnimationSet animation = new AnimationSet(true);
		animation.setInterpolator(new LinearInterpolator());
		animation.addAnimation(scale1);
		animation.addAnimation(scale2);
		
		theView.startAnimation(animation);
		
	}
	
	
	private void animateFadeDown(View theView) {
		
		AlphaAnimation animation1 = new AlphaAnimation(1f, 0.25f);
		// fillAfter keeps the button at 25% alpha after the fade, until animateFadeUp runs on the
		// next turn.
		animation1.setFillAfter(true);
		animation1.setDuration(500);
		theView.startAnimation(animation1);
		
	}
	
	
	private void animateFadeUp(View theView) {
		
		AlphaAnimation animation1 = new AlphaAnimation(0.25f, 1f);
		animation1.setFillAfter(true);
		animation1.setDuration(250);
		theView.startAnimation(animation1);
		
	}
	
	
}
