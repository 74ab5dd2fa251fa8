/*
 * Robolectric test that builds Info_Activity through its full start-up and checks that the
 * setting_txt_version text view shows exactly "1.0".
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Info_ActivityTest {
    @Test
    public void showsTheVersion() {
        Info_Activity activity = Robolectric.buildActivity(Info_Activity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.setting_txt_version)).getText().toString());
    }
}
