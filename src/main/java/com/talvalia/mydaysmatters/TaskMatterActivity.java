/*
 * A static rules screen that hides the action bar, inflates its layout and wires the back control
 * to finish(). It keeps no state and returns no result.
 */
package com.talvalia.mydaysmatters;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;


/**
 * Task rules page: states the three tasks and the reward for finishing one.
 */
public class TaskMatterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null-checked because getSupportActionBar returns null when the theme supplies no action
        // bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_taskmatter);
        findViewById(R.id.matter_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
