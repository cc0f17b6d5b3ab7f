/*
 * A share screen with a back control that finishes it. The share button builds an ACTION_SEND
 * plain-text intent carrying the app name, wraps it in a chooser and starts it. Right after that
 * it posts a ComEvent carrying 1 on the default EventBus.
 */
package com.talvalia.mydaysmatters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.utils.ComEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The share task: shows the app's share picture and shares the app through the system chooser,
 * then tells TaskActivity the share is done.
 */
public class ShareImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_shareimage);
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "：记录每一个重要的日子。");
                startActivity(Intent.createChooser(intent, "请选择一个要发送的应用："));
                // The event is posted as soon as the chooser is started, not when sharing
                // completes. Cancelling the chooser or picking no target still delivers it to
                // subscribers.
                EventBus.getDefault().post(new ComEvent(1));
            }
        });
    }
}
