/*
 * Checks the "mob" preferences first, and when they already hold an active login it skips the form
 * and hands over to MainActivity. Otherwise the button reads users/<typed number> once from the
 * database. The reply arrives later on a listener, which either stores the login and opens the
 * main screen or shows a toast. openMain finishes this activity, so Back from the main screen
 * doesn't return to the login form.
 */
package com.melsalor.castingcrew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Logs a member in with the mobile number that keys their record under "users". Only an active
 * member (status "1") gets in; the number and status are kept in the "mob" preferences as "mn" and
 * "st", so a kept login goes straight on to the main screen.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences prefs = getSharedPreferences("mob", MODE_PRIVATE);
        // Both keys are needed: a stored number whose "st" isn't "1" still shows the form. The
        // return skips setContentView, so no layout is inflated for an activity that is already
        // finishing.
        if (prefs.getString("mn", null) != null && "1".equals(prefs.getString("st", null))) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        final EditText mobile = (EditText) findViewById(R.id.login_mobile);
        Button login = (Button) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String number = mobile.getText().toString();
                // This is a single-value read, so the listener fires once per tap, and each tap
                // starts a new read.
                FirebaseDatabase.getInstance().getReference().child("users").child(number).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Object status = snapshot.child("status").getValue();
                        // The status is compared as text, so a stored string "1" and a stored
                        // number 1 both pass. A missing record or missing status gives null and
                        // falls to the message.
                        if (status != null && status.toString().equals("1")) {
                            // This is written before openMain so that the next onCreate finds both
                            // keys and skips the form.
                            prefs.edit().putString("mn", number).putString("st", "1").apply();
                            openMain();
                        } else {
                            Toast.makeText(LoginActivity.this, number + " is not an active member", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(LoginActivity.this, "" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * finish takes the login screen off the back stack once the main screen is started.
     */
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
