package app.vocab.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import app.model.SettingsPreferences;
import app.model.Word;
import app.util.PrefsHelper;
import elbevex.englishvocabulary.toefl.R;
import elbevex.englishvocabulary.toefl.activity.QuizActivity;
import elbevex.englishvocabulary.toefl.activity.StudyThisLessonActivity;
import elbevex.englishvocabulary.toefl.activity.StudyThisWordsActivity;

/**
 * List rows for lessons, each with a 20-word quiz score and buttons for study and quiz.
 */
public class LessonListAdapter extends BaseAdapter {

    public List<Word> lessons = null;

    public LayoutInflater inflater;

    /**
     * Static, so it is shared by every instance of this adapter and kept when the adapter is
     * rebuilt.
     */
    public static int selectedPosition;
    public SettingsPreferences preferences;
    public LessonListAdapter(Context context, List<Word> lessons) {
        this.lessons = lessons;
        inflater = LayoutInflater.from(context);
    }

    public static class LessonViewHolder { //Creating static class to hold the views to be inflated or shown
        public TextView titleView;
        public TextView scoreView;
        public TextView studyButton;
        public TextView quizButton;
        public ProgressBar progressBar;
        public LinearLayout container;
    }

    @Override
    public int getCount() {
        return lessons.size(); //Return the size of the lessons list
    }

    @Override
    public Object getItem(int i) {
        return lessons.get(i); //Return the current lesson accessed from the list
    }

    @Override
    public long getItemId(int i) {
        // The id is only the row index, so it changes when the list changes.
        return i; //Return the index of the item currently being used
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new preferences wrapper is built for every row drawn. The click handlers use whichever
        // one was built last.
        preferences = new SettingsPreferences(inflater.getContext());



        final LessonViewHolder holder;

        // Rows are recycled. The holder is kept in the view tag, and every field is set again
        // below so no data is left from an earlier lesson.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.custom_layout_study_these_lesson, null); //Inflate the custom layout
            holder = new LessonViewHolder();
            // Get the title view
            holder.titleView = convertView.findViewById(R.id.lesson_title_tv);

            // Get the score view
            holder.scoreView = convertView.findViewById(R.id.score_tv);

            // Get study lesson button view
            holder.studyButton = convertView.findViewById(R.id.study_this_lesson);

            // Get quiz button view
            holder.quizButton = convertView.findViewById(R.id.start_quiz);

            // Get the progress bar view
            holder.progressBar = convertView.findViewById(R.id.progress_bar);

            // Get the linear layout
            holder.container = convertView.findViewById(R.id.linear_layout);

            convertView.setTag(holder);
        } else {
            holder = (LessonViewHolder) convertView.getTag();
        }

        // Set the background color of the selected item
        if (position == selectedPosition) {
            holder.container.setBackgroundColor(convertView.getResources().getColor(R.color.topics_background));
        } else {
            holder.container.setBackgroundColor(convertView.getResources().getColor(R.color.cardbackground));
        }

        holder.titleView.setText(lessons.get(position).lessonName);
        // A lesson has 20 words. The text shows the raw score, for example "7 of 20 words".
        holder.scoreView.setText(String.valueOf(lessons.get(position).meaningQuizScore) + " of " + 20 + " words");
        holder.progressBar.setProgress(lessons.get(position).meaningQuizScore);
        // Set after the progress, so a score above 20 shows as a full bar while the text still
        // shows the real number.
        holder.progressBar.setMax(20);

        // Listeners are set again on every call so they capture the position of the current row.
        holder.studyButton.setOnClickListener(new View.OnClickListener() { //Set the on cleck Listener for the study_this button to launch an intent to take the user to next activity.
            @Override
            public void onClick(View v) {
                // Lesson numbers are 1-based, so position 0 is stored as lesson 1.
                int incrementedstudyListPos = position + 1; //Get the position of the item in the list and increment it by 1

                // Remember the chosen lesson number for the current word list category
                if (StudyThisWordsActivity.wordListCategory.equals("words_a1_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase1ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_a2_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase2ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_b1_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase3ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_b2_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase4ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_c1_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase5ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_c2_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase6ListPos", incrementedstudyListPos);
                }
                Intent intent = new Intent(inflater.getContext(), StudyThisLessonActivity.class); //Launch the next activity(StudyThisLesson)
                intent.putExtra("id", lessons.get(position).id); //Put extra(Information) and retrieve them as needed
                intent.putExtra("lesson", lessons.get(position).lessonName); //Put extra(Information) and retrieve them as needed
                // The table comes from the static field at click time, not when the row was drawn.
                intent.putExtra("table", StudyThisWordsActivity.wordListTable); //Put extra(Information) and retrieve them as needed
                inflater.getContext().startActivity(intent); //Start the next activity passing in the defined intent
            }
        });

        // Stores the lesson number the same way as the study button, then starts the quiz.
        holder.quizButton.setOnClickListener(new View.OnClickListener() { //Set the on cleck Listener for the quiz button to launch an intent to take the user to next activity.
            @Override
            public void onClick(View v) {
                int incrementedstudyListPos = position + 1; //Get the position of the item in the list and increment it by 1

                // Remember the chosen lesson number for the current word list category
                if (StudyThisWordsActivity.wordListCategory.equals("words_a1_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase1ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_a2_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase2ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_b1_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase3ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_b2_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase4ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_c1_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase5ListPos", incrementedstudyListPos);
                } else if (StudyThisWordsActivity.wordListCategory.equals("words_c2_lesson")) {
                    PrefsHelper.putInt(preferences.preferences, "setisLisPhase6ListPos", incrementedstudyListPos);
                }

                Intent intent = new Intent(inflater.getContext(), QuizActivity.class);
                intent.putExtra("id", lessons.get(position).id);
                // The current score goes with the intent so the quiz screen starts from it.
                intent.putExtra("score", lessons.get(position).meaningQuizScore);
                intent.putExtra("lesson", lessons.get(position).lessonName);
                intent.putExtra("table", StudyThisWordsActivity.wordListTable);
                // The quiz needs both the word table and the lesson category.
                intent.putExtra("table_lesson", StudyThisWordsActivity.wordListCategory);
                inflater.getContext().startActivity(intent);
            }
        });

        return convertView; //Return the view to the item in the list to display
    }
}
