/*
 * Robolectric tests for the language screen. Each language button must open a dialog that cannot
 * be cancelled. Yes must clear the sign-in keys, copy the matching LanguageSettings set into the
 * active fields, change the resource locale, store a language code and restart LoginActivity as a
 * new task. No and back must change nothing. The tests also check that a stored code is reapplied
 * on open and that every resume logs one screen_view. The helpers share the "hougong" preferences
 * and the static LanguageSettings fields, so state carries from step to step within a test.
 */
package com.quareno.hougong.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quareno.hougong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

import t.LanguageSettings;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hougong", Context.MODE_PRIVATE);
    }

    private static LanguageActivity open() {
        return Robolectric.buildActivity(LanguageActivity.class).setup().get();
    }

    private static AlertDialog ask(LanguageActivity activity, int button) {
        activity.findViewById(button).performClick();
        // getLatestDialog returns the most recently shown dialog, so the click has to happen
        // first.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs anything the button handler posted, so the assertions that
        // follow see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Locale locale(LanguageActivity activity) {
        return activity.getResources().getConfiguration().locale;
    }

    private static String[] active() {
        return new String[] {LanguageSettings.activeFirst, LanguageSettings.activeSecond,
                LanguageSettings.activeThird, LanguageSettings.activeFourth, LanguageSettings.activeFifth};
    }

    private static void signIn() {
        // Writes the three keys a signed-in user holds, and assertSwitched requires all three to
        // be gone.
        prefs().edit().putString("token", "t").putString("nick", "n").putString("point", "1").commit();
    }

    private static void assertSwitched(LanguageActivity activity, String[] settings, Locale locale, String code) {
        assertArrayEquals(settings, active());
        // If any one of the three keys is left behind, the sign-out check fails.
        assertFalse(prefs().contains("token") || prefs().contains("nick") || prefs().contains("point"));
        assertEquals(locale, locale(activity));
        assertEquals(code, prefs().getString("language", null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void languageButtonAsksInADialogThatCannotBeCancelled() {
        LanguageActivity activity = open();
        AlertDialog dialog = ask(activity, R.id.buttonKorean);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.system_language_message), message(dialog));
        assertEquals(activity.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals(activity.getString(R.string.no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void yesSignsOutSwitchesToTheChosenLanguageAndRestartsAtLogin() {
        LanguageActivity activity = open();
        signIn();
        tap(ask(activity, R.id.buttonChina), DialogInterface.BUTTON_POSITIVE);
        assertSwitched(activity, new String[] {LanguageSettings.chineseFirst, LanguageSettings.chineseSecond,
                LanguageSettings.chineseThird, LanguageSettings.chineseFourth, LanguageSettings.chineseFifth},
                Locale.CHINA, "cn");

        signIn();
        AlertDialog dialog = ask(activity, R.id.buttonEnglish);
        // This message comes from the same activity instance just after the switch to simplified
        // Chinese, so the new locale must already govern its resources without the screen being
        // rebuilt.
        assertEquals("切换语言将会登出，确定要切换吗？", message(dialog));
        tap(dialog, DialogInterface.BUTTON_POSITIVE);
        assertSwitched(activity, new String[] {LanguageSettings.internationalFirst,
                LanguageSettings.internationalSecond, LanguageSettings.internationalThird,
                LanguageSettings.internationalFourth, LanguageSettings.internationalFifth},
                Locale.ENGLISH, "en");
        // After the switch to English, the next dialog must show the English text.
        assertEquals("Switching the language signs you out. Switch now?", message(ask(activity, R.id.buttonTaiwan)));
    }

    @Test
    public void noClosesTheDialogAndChangesNothing() {
        LanguageActivity activity = open();
        signIn();
        String[] settings = active();
        Locale locale = locale(activity);
        AlertDialog dialog = ask(activity, R.id.buttonChina);
        tap(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertArrayEquals(settings, active());
        assertEquals("t", prefs().getString("token", null));
        // A missing "language" key means no switch was stored, since open() never writes one.
        assertFalse(prefs().contains("language"));
        assertEquals(locale, locale(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedLanguageIsReappliedWhenTheScreenOpens() {
        Locale locale = locale(open());
        // An unknown code such as "xx" leaves the locale as a fresh open had it, while "ja" must
        // map to Locale.JAPAN, country included.
        prefs().edit().putString("language", "xx").commit();
        assertEquals(locale, locale(open()));
        prefs().edit().putString("language", "ja").commit();
        assertEquals(Locale.JAPAN, locale(open()));
    }

    @Test
    public void everyResumeLogsAScreenView() {
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class).setup();
        controller.pause().resume();
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // setup() resumes once and pause().resume() resumes once more, so exactly two events show
        // one log per resume and none from the other lifecycle steps.
        assertEquals(2, events.size());
        for (ShadowLog.LogItem event : events) {
            // Each log line is the event name followed by space-separated key=value pairs, and
            // contains is used so the check does not depend on the order in which the bundle
            // yields its keys.
            assertTrue(event.msg, event.msg.startsWith("screen_view ") && event.msg.contains("screen_name=語系設定")
                    && event.msg.contains("screen_class=LanguageActivity"));
        }
    }

    @Test
    public void backFinishesAndChangesNothing() {
        LanguageActivity activity = open();
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(prefs().contains("language"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
