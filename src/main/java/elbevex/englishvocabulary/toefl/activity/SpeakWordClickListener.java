package elbevex.englishvocabulary.toefl.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Each tap shuts activity.tts and replaces it with a new TextToSpeech. The word is spoken from
 * onInit, not from here.
 */
public class SpeakWordClickListener implements View.OnClickListener {

    public final WordListDetailsActivity activity;
    public final String word;

    public SpeakWordClickListener(WordListDetailsActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        if (activity.tts != null) activity.tts.shutdown();
        activity.tts = new TextToSpeech(activity, new TtsInitListener(this));
    }
}
