/*
 * Robolectric test that resolves the app's launcher activity from the manifest and checks that it
 * is MainActivity. It then clicks each button and builds whichever activity the resulting intent
 * names.
 */
package com.quareno.hougong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.quareno.hougong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the intent's component name, so the target activity is actually
        // built rather than its name merely compared.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherOpensMainWhoseButtonsOpenFestivalAndLanguage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolves the activity this package declares for MAIN with LAUNCHER.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Activity main = start(launcher.setClassName(app, info.activityInfo.name));
        assertEquals(MainActivity.class, main.getClass());

        main.findViewById(R.id.festivalButton).performClick();
        // Building the started activity proves that the intent resolves to a class which can be
        // created.
        assertEquals(FestivalActivity.class, start(shadowOf(main).getNextStartedActivity()).getClass());
        main.findViewById(R.id.languageButton).performClick();
        assertEquals(LanguageActivity.class, start(shadowOf(main).getNextStartedActivity()).getClass());
    }
}
