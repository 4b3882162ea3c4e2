/*
 * Opens WordListDetailsActivity for one word when a row's example card is clicked. It passes the
 * word id, the word text, and the table name taken from FavoriteActivity's static
 * wordListCategory.
 */
package app.vocab.ui;

import android.content.Intent;
import android.view.View;

import app.model.Word;
import elbevex.englishvocabulary.toefl.activity.FavoriteActivity;
import elbevex.englishvocabulary.toefl.activity.WordListDetailsActivity;

public class WordDetailClickListener implements View.OnClickListener {
    public final RecyclerWordListAdapter.RecyclerWordViewHolder holder;
    public final Word word;

    public WordDetailClickListener(RecyclerWordListAdapter.RecyclerWordViewHolder holder, Word word) {
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        int id = word.id;
        String wordText = word.wordText;
        // The activity comes from the holder's reference to its RecyclerWordListAdapter, so the
        // listener needs no context of its own.
        Intent intent = new Intent(holder.adapter.activity, WordListDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("word", wordText);
        // Read from FavoriteActivity's static field at click time, whatever screen hosts the list,
        // so it must be set before any click.
        intent.putExtra("table", FavoriteActivity.wordListCategory);
        holder.adapter.activity.startActivity(intent);
    }
}
