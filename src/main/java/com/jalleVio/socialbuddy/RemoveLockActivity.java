/*
 * Compares the typed text with the PIN stored under Pass_Key. On a match it deletes the PIN, opens
 * MainActivity and finishes itself. Otherwise it shows a toast and clears the field for another
 * try.
 */
package com.jalleVio.socialbuddy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Removes the PIN once the current one is typed, then starts MainActivity unlocked.
 */
public class RemoveLockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        // Read once here and reused by every click.
        final SharedPreferences preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        final EditText pin = findViewById(R.id.pin);
        Button remove = findViewById(R.id.pin_btn);
        remove.setText(R.string.remove);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing PIN reads as an empty string, so with nothing stored an empty field
                // counts as a match.
                if (pin.getText().toString().equals(preferences.getString("Pass_Key", ""))) {
                    preferences.edit().remove("Pass_Key").apply();
                    // MainActivity is started after the removal, so it finds no Pass_Key on
                    // creation.
                    startActivity(new Intent(RemoveLockActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Wrong PIN!!", Toast.LENGTH_SHORT).show();
                    // Clearing the field readies the next attempt, and the stored PIN stays
                    // unchanged.
                    pin.setText("");
                }
            }
        });
    }
}
