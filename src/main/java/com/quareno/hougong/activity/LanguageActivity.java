/*
 * Lets the user pick one of eight app languages and, after a confirmation dialog, switches the
 * whole app to it. On creation, applyLanguage reapplies any saved language code to the resource
 * configuration before the layout is inflated. Each button opens its own dialog, and confirming
 * runs one switch method. That method points the active fields of LanguageSettings at a preset
 * group, removes the stored login values, sets the locale on the configuration captured in
 * onCreate, saves a short language code, and restarts at LoginActivity in a fresh task. The
 * "language" key in the "hougong" preferences is the shared state between a switch method and
 * later applyLanguage calls.
 */
package com.quareno.hougong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.quareno.hougong.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import t.LanguageSettings;

/**
 * Each language has a show method that builds the dialog, a switch method run by the positive
 * button, and a static cancel method run by the negative button.
 */
public class LanguageActivity extends Activity {
    private ImageView backImage;
    private Button buttonTaiwan;
    private Button buttonChina;
    private Button buttonEnglish;
    private Button buttonVietnamese;
    private Button buttonThai;
    private Button buttonJapanese;
    private Button buttonKorean;
    private Button buttonRussian;
    private FirebaseAnalytics analytics;
    /**
     * Captured in onCreate and shared by every switch method, which mutate this same Configuration
     * object and push it back through updateConfiguration.
     */
    Resources resources;
    DisplayMetrics displayMetrics;
    Configuration configuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These references must be set before any dialog can be confirmed, because the switch
        // methods use the fields directly and would fail on null if called first.
        resources=getResources();
        displayMetrics=resources.getDisplayMetrics();
        configuration=resources.getConfiguration();
        // This runs before setContentView, so views inflated from activity_language already use
        // the saved language.
        applyLanguage();


        setContentView(R.layout.activity_language);
        analytics= FirebaseAnalytics.getInstance(this);

        // The IDs come from activity_language; a missing view would make findViewById return null
        // and the listener setup below would throw.
        backImage = findViewById(R.id.backBtn);
        buttonTaiwan = findViewById(R.id.buttonTaiwan);
        buttonChina = findViewById(R.id.buttonChina);
        buttonEnglish = findViewById(R.id.buttonEnglish);
        buttonVietnamese = findViewById(R.id.buttonVietnamese);
        buttonThai = findViewById(R.id.buttonThai);
        buttonJapanese = findViewById(R.id.buttonJapanese);
        buttonKorean=findViewById(R.id.buttonKorean);
        buttonRussian=findViewById(R.id.buttonRussian);


        // The back image only closes this screen, so the current language and login state stay
        // unchanged.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // No button changes anything directly; each one only opens its confirmation dialog, so an
        // accidental tap has no effect until "yes" is pressed.
        buttonTaiwan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTaiwanConfirmDialog();
            }
        });
        buttonChina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChinaConfirmDialog();
            }
        });
        buttonEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showEnglishConfirmDialog();
            }
        });
        buttonVietnamese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVietnameseConfirmDialog();
            }
        });
        buttonThai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThaiConfirmDialog();
            }
        });

        buttonJapanese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJapaneseConfirmDialog();
            }
        });

        buttonKorean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKoreanConfirmDialog();
            }
        });

        buttonRussian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRussianConfirmDialog();
            }
        });



    }



    /**
     * Runs each time the activity returns to the foreground, so one visit can log several
     * screen_view events.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The bundle carries a fixed screen name and class name under the standard Firebase screen
        // parameters.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "語系設定");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "LanguageActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * The message comes from R.string.system_language_message, so it is shown in whatever language
     * is active when the dialog opens, not the one being chosen.
     */
    public void showTaiwanConfirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.system_language_message);
        // With cancelable off, the back key and taps outside the dialog do not dismiss it; only
        // the yes or no button closes it.
        builder1.setCancelable(false);
        // The lambdas pass the DialogInterface and the clicked button id on unchanged; the switch
        // methods ignore both.
        builder1.setPositiveButton(
                R.string.yes,
                (dialog, id) -> switchToTaiwan(dialog, id));
        builder1.setNegativeButton(
                R.string.no,
                (dialog, id) -> cancelTaiwanDialog(dialog, id));
        // A new dialog is built on every tap, so tapping again before answering stacks a second
        // dialog on top.
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Confirms Traditional Chinese: locale Locale.TAIWAN, saved code "tw", and the international
     * group of LanguageSettings values.
     */
    private void switchToTaiwan(DialogInterface dialog, int whichButton)
    {
        // All five active fields are reassigned together, so code reading LanguageSettings.active*
        // sees one consistent group after the switch.
        LanguageSettings.activeFirst = LanguageSettings.internationalFirst;
        LanguageSettings.activeSecond = LanguageSettings.internationalSecond;
        LanguageSettings.activeThird = LanguageSettings.internationalThird;
        LanguageSettings.activeFourth = LanguageSettings.internationalFourth;
        LanguageSettings.activeFifth = LanguageSettings.internationalFifth;

        // 登出
        SharedPreferences pref = getSharedPreferences("hougong", MODE_PRIVATE);
        // Removing token, nick and point logs the user out; each removal is its own apply(), so
        // each is written asynchronously.
        pref.edit().remove("token").apply();
        pref.edit().remove("nick").apply();
        pref.edit().remove("point").apply();

        // Changing the shared configuration alone changes nothing on screen; updateConfiguration
        // must follow for resources loaded afterwards to use the new locale.
        configuration.locale=Locale.TAIWAN;
        resources.updateConfiguration(configuration,displayMetrics);

        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        // Saving the code lets applyLanguage in onCreate restore this locale the next time this
        // activity is created.
        pref1.edit().putString("language","tw").apply();

        // 跳轉至登入
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, this one
        // included, so nothing inflated under the old language stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Static because it uses only the dialog argument; cancel() closes the dialog and leaves the
     * language, login data and preferences untouched.
     */
    private static void cancelTaiwanDialog(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }

    // 中文
    public void showChinaConfirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.system_language_message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                R.string.yes,
                (dialog, id) -> switchToChinese(dialog, id));
        builder1.setNegativeButton(
                R.string.no,
                (dialog, id) -> cancelChinaDialog(dialog, id));
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Simplified Chinese is the only switch that loads the chinese group of LanguageSettings
     * values; every other language uses the international group.
     */
    private void switchToChinese(DialogInterface dialog, int whichButton)
    {
        // A later switch overwrites all five fields, so the last language confirmed decides which
        // group is active.
        LanguageSettings.activeFirst = LanguageSettings.chineseFirst;
        LanguageSettings.activeSecond = LanguageSettings.chineseSecond;
        LanguageSettings.activeThird = LanguageSettings.chineseThird;
        LanguageSettings.activeFourth = LanguageSettings.chineseFourth;
        LanguageSettings.activeFifth = LanguageSettings.chineseFifth;

        // 登出
        SharedPreferences pref = getSharedPreferences("hougong", MODE_PRIVATE);
        pref.edit().remove("token").apply();
        pref.edit().remove("nick").apply();
        pref.edit().remove("point").apply();

        configuration.locale=Locale.CHINA;
        resources.updateConfiguration(configuration,displayMetrics);

        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        pref1.edit().putString("language","cn").apply();

        // 跳轉至登入
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    private static void cancelChinaDialog(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }

    //英文

    public void showEnglishConfirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.system_language_message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                R.string.yes,
                (dialog, id) -> switchToEnglish(dialog, id));
        builder1.setNegativeButton(
                R.string.no,
                (dialog, id) -> cancelEnglishDialog(dialog, id));
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * English uses Locale.ENGLISH, which has no country part, and saves the code "en".
     */
    private void switchToEnglish(DialogInterface dialog, int whichButton)
    {
        LanguageSettings.activeFirst = LanguageSettings.internationalFirst;
        LanguageSettings.activeSecond = LanguageSettings.internationalSecond;
        LanguageSettings.activeThird = LanguageSettings.internationalThird;
        LanguageSettings.activeFourth = LanguageSettings.internationalFourth;
        LanguageSettings.activeFifth = LanguageSettings.internationalFifth;

        // 登出
        SharedPreferences pref = getSharedPreferences("hougong", MODE_PRIVATE);
        pref.edit().remove("token").apply();
        pref.edit().remove("nick").apply();
        pref.edit().remove("point").apply();

        configuration.locale=Locale.ENGLISH;
        resources.updateConfiguration(configuration,displayMetrics);

        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        pref1.edit().putString("language","en").apply();

        // 跳轉至登入
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    private static void cancelEnglishDialog(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }



    //越南文

    public void showVietnameseConfirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.system_language_message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                R.string.yes,
                (dialog, id) -> switchToVietnamese(dialog, id));
        builder1.setNegativeButton(
                R.string.no,
                (dialog, id) -> cancelVietnameseDialog(dialog, id));
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Vietnamese has no predefined Locale constant, so one is built from language "vi" and country
     * "VN"; the saved code is "vi".
     */
    private void switchToVietnamese(DialogInterface dialog, int whichButton)
    {
        LanguageSettings.activeFirst = LanguageSettings.internationalFirst;
        LanguageSettings.activeSecond = LanguageSettings.internationalSecond;
        LanguageSettings.activeThird = LanguageSettings.internationalThird;
        LanguageSettings.activeFourth = LanguageSettings.internationalFourth;
        LanguageSettings.activeFifth = LanguageSettings.internationalFifth;

        // 登出
        SharedPreferences pref = getSharedPreferences("hougong", MODE_PRIVATE);
        pref.edit().remove("token").apply();
        pref.edit().remove("nick").apply();
        pref.edit().remove("point").apply();

        // The extra semicolon is an empty statement and does not change what runs.
        configuration.locale=new Locale("vi", "VN");;
        resources.updateConfiguration(configuration,displayMetrics);


        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        pref1.edit().putString("language","vi").apply();

        // 跳轉至登入
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    private static void cancelVietnameseDialog(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }



    //泰文

    public void showThaiConfirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.system_language_message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                R.string.yes,
                (dialog, id) -> switchToThai(dialog, id));
        builder1.setNegativeButton(
                R.string.no,
                (dialog, id) -> cancelThaiDialog(dialog, id));
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Thai follows the same order: the international group, then logout, then locale th_TH, then
     * the code "th", then the login screen.
     */
    private void switchToThai(DialogInterface dialog, int whichButton)
    {
        LanguageSettings.activeFirst = LanguageSettings.internationalFirst;
        LanguageSettings.activeSecond = LanguageSettings.internationalSecond;
        LanguageSettings.activeThird = LanguageSettings.internationalThird;
        LanguageSettings.activeFourth = LanguageSettings.internationalFourth;
        LanguageSettings.activeFifth = LanguageSettings.internationalFifth;

        // 登出
        SharedPreferences pref = getSharedPreferences("hougong", MODE_PRIVATE);
        pref.edit().remove("token").apply();
        pref.edit().remove("nick").apply();
        pref.edit().remove("point").apply();

        configuration.locale=new Locale("th", "TH");;
        resources.updateConfiguration(configuration,displayMetrics);

        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        pref1.edit().putString("language","th").apply();

        // 跳轉至登入
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    private static void cancelThaiDialog(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }


    //日文

    public void showJapaneseConfirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.system_language_message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                R.string.yes,
                (dialog, id) -> switchToJapanese(dialog, id));
        builder1.setNegativeButton(
                R.string.no,
                (dialog, id) -> cancelJapaneseDialog(dialog, id));
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Japanese sets Locale.JAPAN and saves "ja".
     */
    private void switchToJapanese(DialogInterface dialog, int whichButton)
    {
        LanguageSettings.activeFirst = LanguageSettings.internationalFirst;
        LanguageSettings.activeSecond = LanguageSettings.internationalSecond;
        LanguageSettings.activeThird = LanguageSettings.internationalThird;
        LanguageSettings.activeFourth = LanguageSettings.internationalFourth;
        LanguageSettings.activeFifth = LanguageSettings.internationalFifth;

        // 登出
        SharedPreferences pref = getSharedPreferences("hougong", MODE_PRIVATE);
        pref.edit().remove("token").apply();
        pref.edit().remove("nick").apply();
        pref.edit().remove("point").apply();

        configuration.locale=Locale.JAPAN;
        resources.updateConfiguration(configuration,displayMetrics);

        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        pref1.edit().putString("language","ja").apply();

        // 跳轉至登入
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    private static void cancelJapaneseDialog(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }


    //韓文

    public void showKoreanConfirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.system_language_message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                R.string.yes,
                (dialog, id) -> switchToKorean(dialog, id));
        builder1.setNegativeButton(
                R.string.no,
                (dialog, id) -> cancelKoreanDialog(dialog, id));
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Korean sets Locale.KOREA and saves "ko".
     */
    private void switchToKorean(DialogInterface dialog, int whichButton)
    {
        LanguageSettings.activeFirst = LanguageSettings.internationalFirst;
        LanguageSettings.activeSecond = LanguageSettings.internationalSecond;
        LanguageSettings.activeThird = LanguageSettings.internationalThird;
        LanguageSettings.activeFourth = LanguageSettings.internationalFourth;
        LanguageSettings.activeFifth = LanguageSettings.internationalFifth;

        // 登出
        SharedPreferences pref = getSharedPreferences("hougong", MODE_PRIVATE);
        pref.edit().remove("token").apply();
        pref.edit().remove("nick").apply();
        pref.edit().remove("point").apply();

        configuration.locale=Locale.KOREA;
        resources.updateConfiguration(configuration,displayMetrics);

        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        pref1.edit().putString("language","ko").apply();


        // 跳轉至登入
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    private static void cancelKoreanDialog(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }


    //俄文

    public void showRussianConfirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.system_language_message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                R.string.yes,
                (dialog, id) -> switchToRussian(dialog, id));
        builder1.setNegativeButton(
                R.string.no,
                (dialog, id) -> cancelRussianDialog(dialog, id));
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Russian builds its locale from "ru" and "RU" and saves "ru"; the steps match the other
     * switch methods.
     */
    private void switchToRussian(DialogInterface dialog, int whichButton)
    {
        LanguageSettings.activeFirst = LanguageSettings.internationalFirst;
        LanguageSettings.activeSecond = LanguageSettings.internationalSecond;
        LanguageSettings.activeThird = LanguageSettings.internationalThird;
        LanguageSettings.activeFourth = LanguageSettings.internationalFourth;
        LanguageSettings.activeFifth = LanguageSettings.internationalFifth;

        // 登出
        SharedPreferences pref = getSharedPreferences("hougong", MODE_PRIVATE);
        pref.edit().remove("token").apply();
        pref.edit().remove("nick").apply();
        pref.edit().remove("point").apply();

        // If the locale set here and the code saved below disagree, applyLanguage would restore a
        // different locale on the next launch than the one chosen now.
        configuration.locale=new Locale("ru", "RU");
        resources.updateConfiguration(configuration,displayMetrics);


        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        pref1.edit().putString("language","ru").apply();

        // 跳轉至登入
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Like the other cancel methods, this one only closes the dialog.
     */
    private static void cancelRussianDialog(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }



    /**
     * Reads the saved code and sets the matching locale on the current resources; it uses its own
     * local references rather than the fields.
     */
    private void applyLanguage() {
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        SharedPreferences pref1 = getSharedPreferences("hougong", Context.MODE_PRIVATE);
        // The "tw" default never takes effect, because the contains check below returns first
        // whenever the key is missing.
        String language = pref1.getString("language", "tw");

        // If no language was ever confirmed, the method returns without calling
        // updateConfiguration, so the device's own locale stays in place.
        if (!getSharedPreferences("hougong", Context.MODE_PRIVATE).contains("language"))
            return;

        // Each branch must match a code written by a switch method; for example, "vi" maps to new
        // Locale("vi", "VN"). An unknown code matches no branch, and the configuration keeps its
        // current locale.
        if(language.equals("cn"))
            configuration.locale = Locale.CHINA;//设置简体中文
        else if(language.equals("en"))
            configuration.locale = Locale.ENGLISH;//设置英文
        else if(language.equals("tw"))
            configuration.locale = Locale.TAIWAN;//设置繁体中文
        else if(language.equals("vi"))
            configuration.locale = new Locale("vi", "VN");//设置越文
        else if(language.equals("th"))
            configuration.locale = new Locale("th", "TH");//设置泰文
        else if(language.equals("ja"))
            configuration.locale = Locale.JAPAN;//设置日文
        else if(language.equals("ko"))
            configuration.locale = Locale.KOREA;//设置韓文
        else if(language.equals("ru"))
            configuration.locale = new Locale("ru", "RU");//設置俄文

        // Reached for every stored code, even one with no matching branch, in which case the
        // configuration is reapplied with its existing locale.
        resources.updateConfiguration(configuration, displayMetrics);
    }



}
