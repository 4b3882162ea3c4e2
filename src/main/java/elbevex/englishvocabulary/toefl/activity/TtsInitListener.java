/*
 * Finishes a tap on the listen icon once the TextToSpeech engine reports its start-up status. On
 * success it speaks the tapped word in US English at 0.8 speed, discarding anything queued; on
 * failure it shows a short toast.
 */
package elbevex.englishvocabulary.toefl.activity;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {

    public final SpeakWordClickListener listener;

    public TtsInitListener(SpeakWordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            listener.activity.tts.setLanguage(Locale.US);
            listener.activity.tts.setSpeechRate(0.8f);
            listener.activity.tts.speak(listener.word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(listener.activity, "Language is not available on your device" , Toast.LENGTH_SHORT).show();
        }
    }
}
