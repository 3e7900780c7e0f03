package com.quareno.hougong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the sign-in screen, which belongs to a sign-in service that is not rebuilt here.
 * It only opens, so that a language switch has a screen to restart at.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("登入");
        setContentView(text);
    }
}
