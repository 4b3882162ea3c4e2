/*
 * Speaks one fixed string aloud when its view is clicked. It stores the TextToSpeech engine in the
 * FlashcardPagerAdapter's tts field, so only one engine stays alive across all cards.
 */
package app.vocab.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

public class SpeakClickListener implements View.OnClickListener {

    public final FlashcardPagerAdapter pagerAdapter;
    public final String text;

    public SpeakClickListener(FlashcardPagerAdapter pagerAdapter, String text) {
        this.pagerAdapter = pagerAdapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Every click shuts the last engine and builds a new one. Speech can only start in onInit,
        // after initialization finishes.
        if (pagerAdapter.tts != null) pagerAdapter.tts.shutdown();
        pagerAdapter.tts = new TextToSpeech(pagerAdapter.context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The engine is new on every click, so the locale and a rate of 0.8 (below the
                    // normal 1.0) are applied before each utterance.
                    pagerAdapter.tts.setLanguage(Locale.US);
                    pagerAdapter.tts.setSpeechRate(0.8f);
                    // QUEUE_FLUSH drops anything still queued on this engine before speaking.
                    pagerAdapter.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    // Shown when the engine fails to initialize.
                    Toast.makeText(pagerAdapter.context, "Language is not available on your device", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
