/*
 * RecyclerView adapter that shows each word as a row with its text, part of speech and meaning,
 * and opens a detail screen when the row's example card is tapped. Each holder keeps a reference
 * to its adapter, so WordDetailClickListener can reach activity when starting that screen. The
 * WordDao singleton is fetched and opened in every holder's constructor, so database is set only
 * once the first row has been created.
 */
package app.vocab.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.database.WordDao;
import app.model.Word;
import elbevex.englishvocabulary.toefl.R;

public class RecyclerWordListAdapter extends RecyclerView.Adapter<RecyclerWordListAdapter.RecyclerWordViewHolder> {

    public WordDao database;
    public final ArrayList<Word> words;

    public class RecyclerWordViewHolder extends RecyclerView.ViewHolder {
        public TextView wordView;
        public TextView typeView;
        public TextView meaningView;
        public CardView exampleCard;
        // Lets listeners outside the adapter reach it
        public final RecyclerWordListAdapter adapter = RecyclerWordListAdapter.this;

        public RecyclerWordViewHolder(View row) {
            super(row);
            activity.getSharedPreferences("filename", Context.MODE_PRIVATE);

            // Runs once per holder created, not once per bind.
            database = WordDao.getInstance(activity);
            // Opening the database
            database.open(); // open connection to database
            wordView = row.findViewById(R.id.word_tv);
            typeView = row.findViewById(R.id.type_tv);
            meaningView = row.findViewById(R.id.meaning);
            exampleCard = row.findViewById(R.id.example_card_view);
        }
    }

    /**
     * The holder constructor uses this, so it has to be set before any row is created; the adapter
     * constructor sets it.
     */
    public Activity activity;

    public RecyclerWordListAdapter(Activity context, ArrayList<Word> words) {
        this.words = words;
        this.activity = context;
    }

    @Override
    public RecyclerWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View row = inflater.inflate(R.layout.custom_layout_toefl_word_list, parent, false);
        return new RecyclerWordViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerWordViewHolder holder, final int position) {
        Word word = words.get(position);
        holder.wordView.setText(word.wordText);
        holder.typeView.setText(word.partOfSpeech);
        holder.meaningView.setText(word.meaning);

        // A new listener on each bind holds the word now at this position, so a recycled holder
        // opens the word it currently shows.
        holder.exampleCard.setOnClickListener(new WordDetailClickListener(holder, word));

        long id = word.id;
        // The int id is widened to long first, so the tag holds a boxed Long, not an Integer.
        holder.itemView.setTag(id);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }
}
