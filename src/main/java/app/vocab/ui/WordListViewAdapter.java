/*
 * ListView adapter that shows each word with its text, part of speech and meaning. It reuses
 * recycled rows through a holder stored in the row's tag, and it opens WordListDetailsActivity for
 * the word when its card is tapped. The detail intent takes its table name from
 * ToeflWordListActivity's static wordListCategory, read at click time. getView also fetches and
 * opens the WordDao singleton on every call, so database is set only after the first row is drawn.
 */
package app.vocab.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.List;

import app.database.WordDao;
import app.model.Word;
import elbevex.englishvocabulary.toefl.R;
import elbevex.englishvocabulary.toefl.activity.ToeflWordListActivity;
import elbevex.englishvocabulary.toefl.activity.WordListDetailsActivity;

public class WordListViewAdapter extends BaseAdapter {

    public List<Word> words = null;
    public LayoutInflater inflater;

    public WordListViewAdapter(Context context, List<Word> words) {
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    public static class WordListViewHolder {
        public TextView wordView;
        public TextView meaningView;
        public TextView typeView;
        public CardView exampleCard;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they shift whenever the list changes.
        return i;
    }

    public WordDao database;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater.getContext().getSharedPreferences("filename", Context.MODE_PRIVATE);

        database = WordDao.getInstance(inflater.getContext());
        // Opening the database
        database.open(); // open connection to database
        final WordListViewHolder holder;

        // A new row is inflated and its views are looked up once, with the holder kept as the tag
        // so recycled rows skip findViewById. Passing a null parent means the root's XML layout
        // params are not applied.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.custom_layout_toefl_word_list, null); // Use custom layout
            holder = new WordListViewHolder();
            holder.wordView = convertView.findViewById(R.id.word_tv);
            holder.typeView = convertView.findViewById(R.id.type_tv);
            holder.meaningView = convertView.findViewById(R.id.meaning);
            holder.exampleCard = convertView.findViewById(R.id.example_card_view);

            convertView.setTag(holder);
        } else {
            holder = (WordListViewHolder) convertView.getTag();
        }

        holder.wordView.setText(words.get(position).wordText);
        holder.typeView.setText(words.get(position).partOfSpeech);
        holder.meaningView.setText(words.get(position).meaning);
        // The listener is replaced on every call, so a recycled card opens the word at its current
        // position.
        holder.exampleCard.setOnClickListener(new View.OnClickListener() { // Making the whole card clickable
            @Override
            public void onClick(View v) {
                // Reads the list at click time, not bind time. If the list changed in between, the
                // id comes from whatever word now sits at that index.
                int id = words.get(position).id;
                String wordText = words.get(position).wordText;
                Intent intent = new Intent(inflater.getContext(), WordListDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("word", wordText);
                intent.putExtra("table", ToeflWordListActivity.wordListCategory);
                inflater.getContext().startActivity(intent);
            }
        });

        return convertView;
    }
}
