/*
 * Lets the user pick one festival, or none, from a screen of buttons, and stores the pick as a key
 * string under "festival" in the app-private "hougong" SharedPreferences file. onCreate inflates
 * the layout, binds the views, reads the stored key to show a matching Chinese title, and then
 * gives each button a handler. Each handler writes its own key and restarts MainActivity as the
 * only activity of a new task. The key strings written by the handlers and the case labels of the
 * title switch must match exactly, or a stored key falls to the fallback title.
 */
package com.quareno.hougong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quareno.hougong.R;

/**
 * Every view is kept in a field, but after onCreate only the click listeners attached there use
 * them; no other method reads the fields.
 */
public class FestivalActivity extends Activity {

    /**
     * The back control is an ImageView rather than a Button, so its lookup must stay typed as
     * ImageView to match the layout.
     */
    private ImageView backButton;
    private Button clearButton;
    private Button newYearButton;
    private Button chineseNewYearButton;
    private Button valentineButton;
    private Button whiteDayButton;
    private Button laborButton;
    private Button dragonBoatButton;
    private Button chineseValentineButton;
    private Button midAutumnButton;
    private Button double10Button;
    private Button double11Button;
    private Button winterButton;
    private Button christmasButton;

    private Button lanternButton;
    private Button easterButton;
    private Button halloweenButton;
    private Button thanksgivingButton;

    /**
     * Set once in onCreate from the stored key; it is not refreshed later because every festival
     * handler leaves this screen by clearing the task.
     */
    private TextView festivalTitle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, which would otherwise find no views and return
        // null.
        setContentView(R.layout.activity_festival);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and leaves the stored festival unchanged, unlike the
                // other buttons, which all write a value and restart the task.
                finish();
            }
        });

        // These lookups assume the layout declares these ids as Button. An id declared as a
        // different view type throws ClassCastException here, and a missing id leaves the field
        // null, so the later setOnClickListener call throws.
        clearButton = findViewById(R.id.clearButton);
        newYearButton = findViewById(R.id.newYearButton);
        chineseNewYearButton = findViewById(R.id.chineseNewYearButton);
        valentineButton = findViewById(R.id.valentineButton);
        whiteDayButton=findViewById(R.id.whiteDayButton);
        laborButton=findViewById(R.id.laborButton);
        dragonBoatButton=findViewById(R.id.dragonBoatButton);
        chineseValentineButton=findViewById(R.id.chineseValentineButton);
        midAutumnButton=findViewById(R.id.midAutumnButton);
        double10Button=findViewById(R.id.double10Button);
        double11Button=findViewById(R.id.double11Button);
        winterButton=findViewById(R.id.winterButton);
        christmasButton=findViewById(R.id.christmasButton);
        lanternButton=findViewById(R.id.lanternButton);
        easterButton=findViewById(R.id.easterButton);
        halloweenButton=findViewById(R.id.halloweenButton);
        thanksgivingButton=findViewById(R.id.thanksgivingButton);

        // Must be bound before the switch below calls setText on it.
        festivalTitle = findViewById(R.id.festivalTitle);

        // The file name and key here must stay identical to those used in every click handler, or
        // the title would read a different value from the one written. The default "" is returned
        // when the key has never been written, so on first use the switch goes to the default
        // case.
        SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        String activeFestival = spref.getString("festival","");
        // A switch on a String compares with equals, so matching is exact and case-sensitive; for
        // example a stored "Christmas" with a capital C matches no case and shows the fallback
        // title.
        switch (activeFestival){
            case "new_year":
                festivalTitle.setText("新年");
                break;
            case "chinese_new_year":
                festivalTitle.setText("春節");
                break;
            case "valentine":
                festivalTitle.setText("情人節");
                break;
            case "white_day":
                festivalTitle.setText("白色情人節");
                break;
            case "labor":
                festivalTitle.setText("勞工節");
                break;
            case "dragon_boat":
                festivalTitle.setText("端午節");
                break;
            case "chinese_valentine":
                festivalTitle.setText("七夕情人節");
                break;
            case "mid_autumn":
                festivalTitle.setText("中秋節");
                break;
            case "double_10":
                festivalTitle.setText("雙十節");
                break;
            case "double_11":
                festivalTitle.setText("雙十一");
                break;
            case "winter":
                festivalTitle.setText("冬至");
                break;
            case "christmas":
                festivalTitle.setText("聖誕節");
                break;
            case "lantern":
                festivalTitle.setText("元宵節");
                break;
            case "easter":
                festivalTitle.setText("復活節");
                break;
            case "halloween":
                festivalTitle.setText("萬聖節");
                break;
            case "thanksgiving":
                festivalTitle.setText("感恩節");
                break;
            // Catches both the empty string written by the clear button and any key these cases do
            // not list.
            default:
                festivalTitle.setText("無活動");
        }


        // Writes an empty string instead of removing the key; since the read above also defaults
        // to "", both give the same fallback title.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                // apply() updates the in-memory preferences at once and saves to disk in the
                // background, so MainActivity, started next in the same process, reads the new
                // value without waiting for the write.
                spref.edit().putString("festival","").apply();

                // The intent is built from the application context, and FLAG_ACTIVITY_NEW_TASK
                // lets an activity start from a context that is not an activity.
                // FLAG_ACTIVITY_CLEAR_TASK only works together with NEW_TASK; it finishes every
                // activity already in the task, this one included, so MainActivity becomes the
                // root and Back from it will not return here.
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // Every festival handler repeats the same three steps and differs only in the key string.
        // Adding a festival needs a field, a findViewById call, a case in the switch and a handler
        // whose key matches that case exactly.
        newYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                // Matches the "new_year" case, so the title reads 新年 the next time this screen
                // opens.
                spref.edit().putString("festival","new_year").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        // The key "chinese_new_year" differs from "new_year" only by its prefix. Each is a
        // separate case in the switch, so both titles stay distinct.
        chineseNewYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","chinese_new_year").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        valentineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","valentine").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // Writes "white_day", which the switch maps to its own title, separate from the
        // "valentine" key above.
        whiteDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","white_day").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        laborButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","labor").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        dragonBoatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","dragon_boat").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        // The key "chinese_valentine" must match its case label exactly, and it is a separate
        // entry from "valentine".
        chineseValentineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","chinese_valentine").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        midAutumnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","mid_autumn").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // Keys may contain digits; "double_10" and "double_11" are two separate cases, and a
        // single-character difference selects a different title.
        double10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","double_10").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        double11Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","double_11").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        // The stored key is "winter" while the title shown for it is 冬至. The key stays an internal
        // identifier and the title comes only from the switch.
        winterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","winter").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        christmasButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","christmas").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // The lantern, Easter, Halloween and Thanksgiving handlers follow the same
        // write-then-restart pattern, so their keys must also appear as cases in the switch for
        // their titles to show.
        lanternButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","lantern").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        easterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","easter").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        halloweenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","halloween").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // The last handler. Like the others, it replaces any earlier choice, because putString
        // overwrites the single "festival" key rather than adding a value.
        thanksgivingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spref = getSharedPreferences("hougong", Context.MODE_PRIVATE);
                spref.edit().putString("festival","thanksgiving").apply();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

    }

    /**
     * Only calls super, so returning to this screen does not read the preferences again. The title
     * keeps the value read in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
