/*
 * Lets the user type a PIN and save it, but refuses an empty one. It then opens MainActivity with
 * CLEAR_TOP and finishes itself, so the new MainActivity is the only screen left.
 */
package com.jalleVio.socialbuddy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets a PIN. Saving it returns to a new MainActivity, which then starts locked.
 */
public class LockedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        final EditText pin = findViewById(R.id.pin);
        Button save = findViewById(R.id.pin_btn);
        // The layout is shared with RemoveLockActivity, so the button label is set here in code.
        save.setText(R.string.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = pin.getText().toString();
                // Empty input shows a toast and leaves the screen open. Any other text, spaces
                // included, is accepted as the PIN.
                if (pass.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter a PIN!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Pass_Key in the PREFS file is the same entry that RemoveLockActivity compares
                // against and removes.
                getSharedPreferences("PREFS", MODE_PRIVATE).edit().putString("Pass_Key", pass).apply();
                // CLEAR_TOP closes the unlocked MainActivity beneath, so back cannot reveal it.
                startActivity(new Intent(LockedActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // Finishing here keeps back on the new MainActivity from returning to PIN entry.
                finish();
            }
        });
    }
}
