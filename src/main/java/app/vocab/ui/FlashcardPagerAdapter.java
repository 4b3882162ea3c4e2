package app.vocab.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;

import java.util.List;

import app.database.WordDao;
import app.model.SettingsPreferences;
import app.model.Word;

/**
 * Only words and context are set here. The listeners also use preferences, inflater and
 * favoriteDb, so those must be assigned first.
 */
public class FlashcardPagerAdapter extends c.w.a.a {

    public List<Word> words;
    public TextToSpeech tts;
    public Context context;
    public SettingsPreferences preferences;
    public LayoutInflater inflater;
    public WordDao favoriteDb;
    public int currentFavId;

    public FlashcardPagerAdapter(List<Word> words, Context context) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int a() {
        return words.size();
    }
}
