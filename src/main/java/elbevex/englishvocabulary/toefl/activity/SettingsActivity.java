/*
 * A settings screen with a night-mode switch and buttons to share the app's store link, open its
 * store page and write a support email. The switch starts from
 * SettingsPreferences.isNightModeEnabled. Each change sets the app-wide night mode at once and
 * stores the choice under "night_mode" in the SharedPreferences held by that object. Unlike the
 * other activities shown, this one does not set the mode before super.onCreate.
 */
package elbevex.englishvocabulary.toefl.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.model.SettingsPreferences;
import elbevex.englishvocabulary.toefl.R;

public class SettingsActivity extends AppCompatActivity
{

    /**
     * Wraps the SharedPreferences that the switch writes to, reached through its preferences
     * field.
     */
    public SettingsPreferences preferences;

    public SwitchCompat nightModeSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        preferences = new SettingsPreferences(this);

        nightModeSwitch=(SwitchCompat)findViewById(R.id.my_switch);

        // With the flag off, the switch stays unchecked and setDefaultNightMode is not called here.
        if(preferences.isNightModeEnabled())
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            nightModeSwitch.setChecked(true);
        }

        nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    // Setting the switch to the state it already has does not fire this listener
                    // again.
                    nightModeSwitch.setChecked(true);

                    SharedPreferences.Editor  editor = preferences.preferences.edit();
                    // Other activities read a "night_mode" key in their onCreate to choose the
                    // argument for setDefaultNightMode.
                    editor.putBoolean("night_mode", true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the next onCreate that reads the key sees the new value.
                    editor.apply(); // Apply the changes

                }
                else
                {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    nightModeSwitch.setChecked(false);

                    SharedPreferences.Editor  editor = preferences.preferences.edit();
                    editor.putBoolean("night_mode", false);
                    editor.apply(); // Apply the changes

                }
            }
        });

        ImageView backArrow = (ImageView) findViewById(R.id.back_arrow);
        ImageView share = (ImageView) findViewById(R.id.share);
        ImageView rate = (ImageView) findViewById(R.id.rate);
        ImageView email = (ImageView) findViewById(R.id.email);
        TextView textView = findViewById(R.id.search_bar);
        textView.setText(getResources().getString(R.string.setting));

        backArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    // Sends a text/plain body with the store link through a chooser that lets the
                    // user pick the receiving app. Any exception is swallowed.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    String shareBody = "https://play.google.com/store/apps/details?id=elbevex.englishvocabulary.toefl"+"\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(shareIntent, "Share With"));
                }catch(Exception e){}
            }
        });

        rate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The market: scheme opens an installed store app. If no activity handles it,
                    // the ActivityNotFoundException branch opens the web page for the same
                    // package.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
            }
        });

        email.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ACTION_SENDTO with a bare mailto: URI offers only apps that handle email. The
                // address and subject are passed as extras.
                Intent Email = new Intent(Intent.ACTION_SENDTO);
                Email.setData(Uri.parse("mailto:"));
                Email.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
                Email.putExtra(Intent.EXTRA_SUBJECT, "My subject" );
                startActivity(Intent.createChooser(Email, "Email via..."));
            }
        });
    }
}
