package elbevex.englishvocabulary.toefl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.j;
import c.b.c.l;
import c.h.j.g;
import c.q.c.n;

import java.util.ArrayList;
import java.util.List;

import app.database.WordDao;
import app.model.Word;
import app.vocab.core.dialog.CancelDialogListener;
import app.vocab.core.dialog.ClearFavoritesListener;
import app.vocab.ui.RecyclerWordListAdapter;
import elbevex.englishvocabulary.toefl.R;

/**
 * Lists the favorite words of one lesson category; rows can be swiped, and the clear button opens
 * a confirmation dialog.
 */
public class FavoriteActivity extends j 
{
    public RecyclerView rv;
    public ArrayList<Word> words;
    public ImageView backArrow, clear;
    public WordDao data;
    public static String word_lessonCategory;
    public TextView textView;
    public RecyclerWordListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        //night
        SharedPreferences preferences = getSharedPreferences("filename", Context.MODE_PRIVATE);
        // The stored "night_mode" flag decides whether l.y gets 2 or 1, before super.onCreate; a
        // key never written counts as false.
        if (preferences.getBoolean("night_mode", false))
        {
            l.y(2);
        }
        else
        {
            l.y(1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);


        Intent intent = getIntent();
        // Static, so the category stays readable from other classes after this activity is gone;
        // it is null when the "wordlistcat" extra is missing.
        word_lessonCategory = intent.getStringExtra("wordlistcat");

        data = WordDao.getInstance(this);
        data.open();

        rv = (RecyclerView) findViewById(R.id.list_view);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        clear = (ImageView) findViewById(R.id.clear_btn);
        textView = (TextView) findViewById(R.id.search_bar);
        textView.setText(getResources().getString(R.string.favorite));

        rv.setLayoutManager(new LinearLayoutManager(1, false));
        words = data.getFavorites(word_lessonCategory);

        // The adapter is set only when favorites exist, so a null or empty result leaves the list
        // with no adapter.
        if(words!=null && words.size()!=0){

            adapter  = new RecyclerWordListAdapter(this, words);
            rv.setAdapter(adapter);
        }

        // swipe helper for left and right swipes, attached to the list below
        n swipe = new n(
                new n.g(0, 12)
                {

                }
        );
        RecyclerView recyclerView = rv;
        RecyclerView mRecyclerView = swipe.r;

        // Nothing is registered when the helper already targets this list, so listeners are never
        // added twice.
        if (mRecyclerView != recyclerView) {
            // Undoes the registrations made by the attach branch below and drops per-gesture
            // state, so the previous list keeps no link to the helper.
            if (mRecyclerView != null) {
                mRecyclerView.e0(swipe);
                mRecyclerView.q.remove(swipe.B);
                if (mRecyclerView.r == swipe.B) {
                    mRecyclerView.r = null;
                }

                List<RecyclerView.o> listeners = swipe.r.D;
                if (listeners != null) {
                    listeners.remove(swipe);
                }

                for (int i = swipe.p.size() - 1; i >= 0; i--) {
                    n.f_2 recoverAnimation =
                            swipe.p.get(0);
                    swipe.m.a(recoverAnimation.e);
                }
                swipe.p.clear();
                swipe.x = null;
                swipe.y = -1;
                VelocityTracker velocityTracker = swipe.t;
                if (velocityTracker != null) {
                    // A recycled tracker must not be used again, so the reference is cleared right
                    // after.
                    velocityTracker.recycle();
                    swipe.t = null;
                }

                if (swipe.A != null) {
                    swipe.A.a = false;
                    swipe.A = null;
                }
                if (swipe.z_2 != null) {
                    swipe.z_2 = null;
                }
            }

            // Set first because every attach step below reads swipe.r.
            swipe.r = recyclerView;
            if (recyclerView != null) {

                final Resources resources = recyclerView.getResources();
                // getDimension returns pixels for the device, so these thresholds scale with
                // screen density.
                swipe.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                swipe.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                swipe.q = ViewConfiguration.get(swipe.r.getContext()).getScaledTouchSlop();
                swipe.r.g(swipe);
                swipe.r.q.add(swipe.B);
                RecyclerView mRecyclerView1 = swipe.r;
                // D is created lazily; null only means no listener has been added yet.
                if (mRecyclerView1.D == null) {
                    mRecyclerView1.D = new ArrayList<>();
                }
                mRecyclerView1.D.add(swipe);

                swipe.A = swipe.new e_2();
                // Built after A because it receives A.
                swipe.z_2 = new g(swipe.r.getContext(), swipe.A);
            }
        }


        clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The same dialog instance is passed to both listeners, so it exists before its
                // buttons are wired.
                final AlertDialog alertDialog = new AlertDialog.Builder(FavoriteActivity.this).create();
                LayoutInflater inflater = LayoutInflater.from(FavoriteActivity.this);
                // Inflated with no parent because the dialog's own container takes the view
                // through setView.
                final View dialogView = inflater.inflate(R.layout.history_fav_del_dialog, null);

                TextView del = (TextView) dialogView.findViewById(R.id.all_delete_tv);
                del.setText(getResources().getString(R.string.clear_favorite));
                TextView cancel = (TextView)dialogView.findViewById(R.id.cancel_tv);
                // This local shadows the clear field; it is the dialog's confirm button, not the
                // toolbar icon.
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
