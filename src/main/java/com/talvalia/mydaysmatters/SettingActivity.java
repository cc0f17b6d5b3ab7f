/*
 * A settings screen with one switch and four clickable rows. The switch state is saved to the
 * default SharedPreferences under "taskopen1", and all four rows go through one onClick. The
 * background row opens the image picker only when the "MySuccessed" preferences hold exactly 100
 * under "successed_text". Otherwise it shows a dialog that can take the user to the task screen.
 * The feedback and about rows start their screens, and back finishes this one.
 */
package com.talvalia.mydaysmatters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.days.ChangeImgActivity;
import com.talvalia.mydaysmatters.utils.ShowDialog1;

/**
 * Settings: personalized ads, change background (once the tasks unlocked it), feedback and about.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_setting);
        // Declared final so the anonymous switch listener can write through it.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Switch switch_ads = findViewById(R.id.switch_ads);
        // Read by SplashActivity1 at the next start; personalized ads are on until turned off.
        switch_ads.setChecked(preferences.getBoolean("taskopen1", true));
        // The listener is attached after setChecked, so restoring the saved state does not fire it
        // and write the same value back.
        switch_ads.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() writes in the background. This screen never reads the value again, so
                // the write matters only to whatever reads it later.
                preferences.edit().putBoolean("taskopen1", isChecked).apply();
            }
        });
        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.re_change_bg).setOnClickListener(this);
        findViewById(R.id.re_feedback).setOnClickListener(this);
        findViewById(R.id.re_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values needs them to be compile-time constants. They are in an app
        // module but not in a library module.
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.re_change_bg:
                // 100 under "successed_text" is what TaskActivity saves when a reward is claimed.
                if (getSharedPreferences("MySuccessed", Context.MODE_PRIVATE).getInt("successed_text", 0) == 100) {
                    startActivity(new Intent(this, ChangeImgActivity.class));
                } else {
                    // Any other value, including the default 0 when nothing was saved, shows the
                    // locked dialog. Its positive button opens TaskActivity, and its negative
                    // button only closes the dialog.
                    new ShowDialog1().show6(this, "个性主题未解锁", "完成任意一个任务并领取奖励，即可解锁更换背景。", new ShowDialog1.OnBottomClickListener() {
                        @Override
                        public void positive() {
                            startActivity(new Intent(SettingActivity.this, TaskActivity.class));
                        }

                        @Override
                        public void negative() {
                        }
                    });
                }
                break;
            case R.id.re_feedback:
                startActivity(new Intent(this, WebmakeviewActivity1.class));
                break;
            case R.id.re_about:
                startActivity(new Intent(this, OpinionActivity.class));
                break;
            default:
                break;
        }
    }
}
