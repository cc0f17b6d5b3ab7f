/*
 * Shows the calendar layout. onCreate only hides the action bar, inflates the layout and makes the
 * back control finish; this class sets nothing on the calendar view itself.
 */
package com.talvalia.mydaysmatters.canlandar;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.R;

/**
 * Calendar page: a month calendar with a back control.
 */
public class CalandarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_calandar);
        findViewById(R.id.calandar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
