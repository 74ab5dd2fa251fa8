/*
 * Checks the first-run language picker: tapping a language row and then the check mark stores the
 * code under lan in StatusSaver, applies it as the locale and opens the next screen. That screen
 * is home by default, or the guide when the config's Is_Guide is true. pick() builds the picker,
 * makes the choice, checks storage against the applied locale and returns the class started.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Language_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String pick(int row) {
        Language_Activity activity = Robolectric.buildActivity(Language_Activity.class).setup().get();
        activity.findViewById(row).performClick();
        activity.findViewById(R.id.iv_check).performClick();
        // The stored code must equal the locale's language, so the pick both persists and takes
        // effect in the same step.
        assertEquals(activity.getResources().getConfiguration().locale.getLanguage(),
                app.getSharedPreferences("StatusSaver", 0).getString("lan", null));
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunChoiceIsStoredAppliedAndOpensHome() {
        assertEquals(MainActivity.class.getName(), pick(R.id.rlGerman));
        assertEquals("de", app.getSharedPreferences("StatusSaver", 0).getString("lan", null));
        // the next screen's texts are in the chosen language
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Finding the German label exactly once in home's view tree shows the locale carries over
        // to activities built after the choice.
        home.getWindow().getDecorView().findViewsWithText(found, "Gekoppelte Geräte", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void guideFlagSendsTheChoiceOnToTheGuide() {
        app.getSharedPreferences((String) null, 0).edit().putString("Is_Guide", "true").commit();
        assertEquals(Guide_Activity.class.getName(), pick(R.id.rlSPanish));
        assertEquals("es", app.getSharedPreferences("StatusSaver", 0).getString("lan", null));
    }
}
