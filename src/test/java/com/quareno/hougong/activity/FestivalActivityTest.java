/*
 * Robolectric tests for the festival screen. Each one seeds the "festival" key in the private
 * "hougong" preferences, builds the activity through its lifecycle and checks the title it shows
 * or what its buttons store. The festival buttons and clear must store a key and restart
 * MainActivity as a fresh task, while back must only finish. All helpers share one preferences
 * file, so each open reads whatever the previous step wrote.
 */
package com.quareno.hougong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quareno.hougong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FestivalActivityTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hougong", Context.MODE_PRIVATE);
    }

    private static FestivalActivity open(String festival) {
        // commit writes synchronously, so the value is in place before the activity is built and
        // reads it.
        prefs().edit().putString("festival", festival).commit();
        return Robolectric.buildActivity(FestivalActivity.class).setup().get();
    }

    private static String title(FestivalActivity activity) {
        return ((TextView) activity.findViewById(R.id.festivalTitle)).getText().toString();
    }

    private static void assertRestartsMain(FestivalActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the intent fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void titleShowsStoredFestivalElseNoFestival() {
        assertEquals("聖誕節", title(open("christmas")));
        // Both an empty key and an unknown one ("xmas") fall back to the no-festival title.
        assertEquals("無活動", title(open("")));
        assertEquals("無活動", title(open("xmas")));
    }

    @Test
    public void everyFestivalButtonStoresAKeyWhoseNameTheTitleShows() {
        FestivalActivity activity = open("");
        // Festival buttons are found as siblings of the clear button, so every Button placed in
        // that parent counts as a festival.
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.clearButton).getParent();
        int festivals = 0;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (!(button instanceof Button) || button.getId() == R.id.clearButton) continue;
            button.performClick();
            assertRestartsMain(activity);
            String festival = prefs().getString("festival", null);
            // This round trip reopens the screen with the stored key, and its title must equal the
            // clicked button's label; the key serves as the failure message.
            assertEquals(festival, ((Button) button).getText().toString(), title(open(festival)));
            festivals++;
        }
        // Exactly sixteen buttons besides clear must have been clicked.
        assertEquals(16, festivals);
    }

    @Test
    public void clearStoresEmptyAndRestartsMain() {
        FestivalActivity activity = open("christmas");
        activity.findViewById(R.id.clearButton).performClick();
        assertEquals("", prefs().getString("festival", null));
        assertRestartsMain(activity);
    }

    @Test
    public void backFinishesWithoutStoring() {
        FestivalActivity activity = open("christmas");
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("christmas", prefs().getString("festival", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
