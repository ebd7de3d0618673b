package com.evdarex.verbblitz;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * One verb's conjugation table. Tapping a form speaks it in Italian, and the Learnt tick marks the
 * verb for the quizzes' ticked-verbs choice.
 */
public class VerbTable extends Activity {

	public static final String EXTRA_POSITION = "position";

	/**
	 * Verb.getHTMLTable links every form to this address followed by the form.
	 */
	private static final String PLAY_URL = "http://www.play.com/";

	private TextToSpeech textToSpeech;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verb_table);

		final Verb verb = ((MyApplication) getApplication()).getVerbs().get(getIntent().getIntExtra(EXTRA_POSITION, 0));
		setTitle(verb.getInfinitive());

		CheckBox checkBoxLearnt = findViewById(R.id.checkBoxLearnt);
		checkBoxLearnt.setChecked(verb.isLearnt);
		checkBoxLearnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				verb.setIsLearnt(checked);
			}
		});

		textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) textToSpeech.setLanguage(Verb.locale);
			}
		});

		WebView webViewVerb = findViewById(R.id.webViewVerb);
		// The links are played, not loaded.
		webViewVerb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(PLAY_URL)) {
					textToSpeech.speak(Uri.decode(url.substring(PLAY_URL.length())), TextToSpeech.QUEUE_FLUSH, null, null);
				}
				return true;
			}
		});
		webViewVerb.loadDataWithBaseURL(null, verb.getHTMLTable(), "text/html", "UTF-8", null);
	}

	@Override
	protected void onDestroy() {
		textToSpeech.shutdown();
		super.onDestroy();
	}
}
