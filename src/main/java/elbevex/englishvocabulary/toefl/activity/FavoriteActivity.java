/*
 * Shows the favorite words of one word-list category in a vertical list, lets the user remove a
 * single favorite by swiping its row left or right, and offers a dialog to clear them all.
 * onCreate applies the saved night-mode choice, opens the shared WordDao, loads the favorites for
 * the category passed in the "wordlistcat" extra, and then wires the swipe handler, the clear
 * button and the back arrow. On a swipe, the handler removes the same entry from the database,
 * from the words list and from the adapter, so the three stay in step.
 */
package elbevex.englishvocabulary.toefl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import app.database.WordDao;
import app.model.Word;
import app.vocab.core.dialog.CancelDialogListener;
import app.vocab.core.dialog.ClearFavoritesListener;
import app.vocab.ui.RecyclerWordListAdapter;
import elbevex.englishvocabulary.toefl.R;

public class FavoriteActivity extends AppCompatActivity 
{
    public RecyclerView rv;
    public ArrayList<Word> words;
    public ImageView backArrow, clear;
    public WordDao data;
    /**
     * Static, so the last onCreate to run sets the category for every instance. The swipe handler
     * reads it when it removes a row from the database.
     */
    public static String wordListCategory;
    public TextView textView;
    public RecyclerWordListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        //night
        SharedPreferences preferences = getSharedPreferences("filename", Context.MODE_PRIVATE);
        // The stored "night_mode" flag picks night or day mode before super.onCreate; a key never
        // written counts as false.
        if (preferences.getBoolean("night_mode", false))
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);


        Intent intent = getIntent();
        wordListCategory = intent.getStringExtra("wordlistcat");

        data = WordDao.getInstance(this);
        // open must come before getFavorites. The swipe handler uses this same WordDao instance
        // later.
        data.open();

        rv = (RecyclerView) findViewById(R.id.list_view);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        clear = (ImageView) findViewById(R.id.clear_btn);
        textView = (TextView) findViewById(R.id.search_bar);
        textView.setText(getResources().getString(R.string.favorite));

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        words = data.getFavorites(wordListCategory);

        // When the result is null or empty, no adapter is set, so adapter stays null and the list
        // shows no rows.
        if(words!=null && words.size()!=0){

            adapter  = new RecyclerWordListAdapter(this, words);
            rv.setAdapter(adapter);
        }

        // swipe helper for left and right swipes, attached to the list below
        ItemTouchHelper swipe = new ItemTouchHelper(
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
                {
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
                    {
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
                    {
                        // The row's tag holds the word id as a Long (see RecyclerWordListAdapter).
                        int position = viewHolder.getAdapterPosition();
                        data.clearFavorite(wordListCategory, (Long) viewHolder.itemView.getTag());
                        // The position is read before anything is removed. The same index is then
                        // taken out of words and reported to the adapter, so the visible rows keep
                        // matching the list.
                        words.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }
        );
        swipe.attachToRecyclerView(rv);


        clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap builds a new dialog from an inflated custom layout. Both button
                // listeners receive this activity and that dialog.
                final AlertDialog alertDialog = new AlertDialog.Builder(FavoriteActivity.this).create();
                LayoutInflater inflater = LayoutInflater.from(FavoriteActivity.this);
                final View dialogView = inflater.inflate(R.layout.history_fav_del_dialog, null);

                TextView del = (TextView) dialogView.findViewById(R.id.all_delete_tv);
                del.setText(getResources().getString(R.string.clear_favorite));
                TextView cancel = (TextView)dialogView.findViewById(R.id.cancel_tv);
                // This local TextView hides the clear field. It is the confirm button inside the
                // dialog, not the toolbar icon.
                TextView clear = (TextView)dialogView.findViewById(R.id.clear_tv);
                cancel.setOnClickListener(new CancelDialogListener(FavoriteActivity.this, alertDialog));
                clear.setOnClickListener(new ClearFavoritesListener(FavoriteActivity.this, alertDialog));

                alertDialog.setView(dialogView);
                alertDialog.show();

            }
        });

        backArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

}
