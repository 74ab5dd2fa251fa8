package com.bluetooth.autoconnect.headset.connecter.Extra_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.bluetooth.autoconnect.headset.connecter.R;

import base.BaseActivity;

/**
 * Shows a fixed five-item list and a button that only raises a toast. The list rows have no click
 * handling here.
 */
public class Wifi_Manager extends BaseActivity {

    public ListView listView;
    public static final int defaultIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_manager);

        // Find the ListView
        listView = findViewById(R.id.listView);

        // Sample data for the ListView
        String[] data = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

        // Create ArrayAdapter and set it to the ListView
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, data);
        // simple_list_item_1 draws each string as a single text row in the order of the array.
        listView.setAdapter(adapter);

        // Find the button
        Button clickButton = findViewById(R.id.clickButton);

        // Set click listener for the button
        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show a toast message when the button is clicked
                Toast.makeText(Wifi_Manager.this, "Hello, Android!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
