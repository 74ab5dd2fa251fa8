/*
 * Checks three simple screens by what they show: the access screen trims and echoes typed text,
 * the login form toasts for a missing field, a wrong password and an accepted one, and the manager
 * lists five items.
 */
package com.bluetooth.autoconnect.headset.connecter.Extra_Activity;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    @Test
    public void accessScreenEchoesTheEnteredText() {
        Access_wifi_Activity activity = Robolectric.buildActivity(Access_wifi_Activity.class).setup().get();
        // The surrounding spaces are gone in the echo, so the input is trimmed first.
        activity.userInputEditText.setText(" hi ");
        activity.findViewById(R.id.displayButton).performClick();
        assertEquals("You entered: hi", ((TextView) activity.findViewById(R.id.displayTextView)).getText().toString());
    }

    @Test
    public void loginFormChecksItsFields() {
        Wifi_Activity activity = Robolectric.buildActivity(Wifi_Activity.class).setup().get();
        Button login = activity.findViewById(R.id.loginButton);
        EditText user = activity.usernameEditText;
        EditText password = activity.passwordEditText;

        user.setText("user");
        // Only the username is filled, so the required message shows: both fields are needed.
        login.performClick();
        assertEquals("Username and password are required", ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        login.performClick();
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // The padded password is accepted, so it is trimmed before the comparison.
        password.setText(" password ");
        login.performClick();
        assertEquals("Login successful!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void managerListsItsItems() {
        Wifi_Manager activity = Robolectric.buildActivity(Wifi_Manager.class).setup().get();
        assertEquals(5, activity.listView.getAdapter().getCount());
        assertEquals("Item 1", activity.listView.getAdapter().getItem(0));
    }
}
