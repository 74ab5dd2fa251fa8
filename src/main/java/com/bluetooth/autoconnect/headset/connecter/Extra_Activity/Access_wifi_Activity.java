/*
 * Shows a screen with a text field and a button, and each tap copies the field's trimmed text into
 * a label, prefixed with "You entered: ".
 */
package com.bluetooth.autoconnect.headset.connecter.Extra_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.R;

import base.BaseActivity;

public class Access_wifi_Activity extends BaseActivity {

    public EditText userInputEditText;
    public TextView displayTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_wifi);

        // Find views by ID
        userInputEditText = findViewById(R.id.userInputEditText);
        displayTextView = findViewById(R.id.displayTextView);
        Button displayButton = findViewById(R.id.displayButton);

        // Set click listener for the button
        displayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrieve user input from the EditText and display it
                String userInput = userInputEditText.getText().toString().trim();
                // Trimming drops surrounding spaces, so input "  hi " shows as "You entered: hi".
                // An empty or all-space field shows only the prefix.
                displayTextView.setText("You entered: " + userInput);
            }
        });
    }
}
