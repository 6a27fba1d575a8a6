/*
 * Displays the activity_permission layout; it holds no state and handles no events of its own.
 */
package com.bridavel.energylauncher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
    }
}
