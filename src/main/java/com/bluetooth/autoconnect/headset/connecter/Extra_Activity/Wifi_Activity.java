/*
 * Shows a login form whose button reads both fields, trims them and answers only with a short
 * toast: one when a field is missing, one for a matching pair and one for any other pair. Nothing
 * is stored or sent anywhere; the outcome exists only in the toast.
 */
package com.bluetooth.autoconnect.headset.connecter.Extra_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bluetooth.autoconnect.headset.connecter.R;

import base.BaseActivity;

public class Wifi_Activity extends BaseActivity {

    public EditText usernameEditText;
    public EditText passwordEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);

        // Find views by ID
        usernameEditText = findViewById(R.id.usernameEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        Button loginButton = findViewById(R.id.loginButton);

        // Set click listener for the button
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming happens before the empty check, so a field holding only spaces counts
                // as empty and gets the "required" toast.
                String username = usernameEditText.getText().toString().trim();
                String password = passwordEditText.getText().toString().trim();

                // Both fields must be non-empty; if either is blank, the comparison is skipped
                // entirely.
                if (!username.isEmpty() && !password.isEmpty()) {
                    // Check if username and password are correct
                    if (username.equals("user") && password.equals("password")) {
                        Toast.makeText(Wifi_Activity.this, "Login successful!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Wifi_Activity.this, "Invalid username or password", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Wifi_Activity.this, "Username and password are required", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
