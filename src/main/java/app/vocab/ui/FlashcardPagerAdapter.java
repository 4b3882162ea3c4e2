/*
 * Shows a list of words as flashcards in a ViewPager, one inflated card per word with the word,
 * part of speech, meaning, up to nine examples, a favorite toggle and a speak icon. Its public
 * fields are shared state for the click listeners it attaches. The favorite listeners use
 * preferences, inflater, favoriteDb, words and currentFavId, and SpeakClickListener keeps the
 * single TextToSpeech engine in tts. The helper fields are only set inside instantiateItem, so
 * they are null until the first page is built.
 */
package app.vocab.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.database.WordDao;
import app.model.SettingsPreferences;
import app.model.Word;
import elbevex.englishvocabulary.toefl.R;

public class FlashcardPagerAdapter extends PagerAdapter {

    public List<Word> words;
    /**
     * The one engine shared by all cards; null until the first speak click, then replaced on each
     * later click.
     */
    public TextToSpeech tts;
    public Context context;
    public SettingsPreferences preferences;
    public LayoutInflater inflater;
    public WordDao favoriteDb;
    /**
     * Last favorite id handed out; FavoriteAddClickListener reloads it from preferences before
     * each increment.
     */
    public int currentFavId;

    public FlashcardPagerAdapter(List<Word> words, Context context) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the card view itself, as returned by instantiateItem, so an
        // identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Recreated each time a page is built; listeners read these fields at click time, so they
        // see the latest objects.
        preferences = new SettingsPreferences(context);
        inflater = LayoutInflater.from(context);
        favoriteDb = WordDao.getInstance(context);
        Word word = words.get(position);
        View card = inflater.inflate(R.layout.custom_layout_flashcard, container, false);
        ((TextView) card.findViewById(R.id.word_tv)).setText(word.word);
        ((TextView) card.findViewById(R.id.parts_of_speech)).setText(word.partOfSpeech);
        ((TextView) card.findViewById(R.id.meaning)).setText(word.meaning);
        String[] examples = {word.example1, word.example2, word.example3, word.example4, word.example5,
                word.example6, word.example7, word.example8, word.example9};
        int[] exampleIds = {R.id.example_1, R.id.example_2, R.id.example_3, R.id.example_4, R.id.example_5,
                R.id.example_6, R.id.example_7, R.id.example_8, R.id.example_9};
        for (int i = 0; i < examples.length; i++) {
            TextView exampleView = card.findViewById(exampleIds[i]);
            exampleView.setText(examples[i]);
            // A null example hides its slot. A word whose example4 to example9 are null shows only
            // the first three example lines.
            exampleView.setVisibility(examples[i] != null ? View.VISIBLE : View.GONE);
        }
        ImageView addIcon = card.findViewById(R.id.word_favourite_iv);
        ImageView removeIcon = card.findViewById(R.id.word_favourite_remove);
        addIcon.setOnClickListener(new FavoriteAddClickListener(this, position, removeIcon, addIcon));
        removeIcon.setOnClickListener(new FavoriteRemoveClickListener(this, position, removeIcon, addIcon));
        // A fav value of 0 shows only the add icon; any other value shows only the remove icon.
        addIcon.setVisibility(word.fav == 0 ? View.VISIBLE : View.GONE);
        removeIcon.setVisibility(word.fav == 0 ? View.GONE : View.VISIBLE);
        card.findViewById(R.id.word_listen_icon).setOnClickListener(new SpeakClickListener(this, word.word));
        // The page is added to the container, and the same view is returned as the key that
        // isViewFromObject and destroyItem later receive.
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
