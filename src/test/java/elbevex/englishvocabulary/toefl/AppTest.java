package elbevex.englishvocabulary.toefl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.database.WordDao;

/**
 * Starts the app's activities as Android does and undoes the static state they leave behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final List<ActivityController<?>> stopped = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Starts the activity that the given one asked for last, with the intent it put in, and stops the given one. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (stopped.add(controllerOf(from))) {
            controllerOf(from).pause().stop();
        }
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    protected static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** The first column of the first row of the query, with its ? args, on the app's database. */
    protected static String query(String sql, String... args) {
        WordDao dao = WordDao.getInstance(RuntimeEnvironment.getApplication());
        dao.open();
        try (Cursor cursor = dao.database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The host never calls onInit: do it as a ready engine would, and return what was spoken. */
    protected static String speak(TextToSpeech tts) {
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    @After
    public void resetApp() {
        for (ActivityController<?> controller : controllers) {
            (stopped.contains(controller) ? controller : controller.pause().stop()).destroy();
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        if (WordDao.instance != null) {
            WordDao.instance.dbHelper.close();
            WordDao.instance = null;
        }
    }
}
