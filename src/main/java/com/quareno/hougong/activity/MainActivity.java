/*
 * Launcher screen that inflates activity_main, looks up its two buttons and gives each a click
 * listener that starts another activity. The screen keeps no state beyond the two button
 * references and passes nothing to the screens it opens.
 */
package com.quareno.hougong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quareno.hougong.R;

/**
 * Launcher screen. Its two buttons open FestivalActivity and LanguageActivity.
 */
public class MainActivity extends Activity {

    private Button festivalButton;
    private Button languageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These lookups must come after setContentView, because the ids exist only in the inflated
        // layout and would otherwise give null buttons.
        festivalButton = findViewById(R.id.festivalButton);
        languageButton = findViewById(R.id.languageButton);

        festivalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras or flags, so the new screen is simply pushed onto
                // the current task.
                startActivity(new Intent(getApplicationContext(), FestivalActivity.class));
            }
        });
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
            }
        });
    }
}
