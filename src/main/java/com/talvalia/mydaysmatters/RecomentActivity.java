/*
 * Shows a static page with the screen kept on, the action bar hidden and a light status bar. A
 * back row finishes the activity, and a 390 x 50 banner from BannerUtil is placed in
 * express_container. Views are looked up only after setContentView.
 */
package com.talvalia.mydaysmatters;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.utils.BannerUtil;

public class RecomentActivity extends AppCompatActivity {

    private RelativeLayout no_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getSupportActionBar() != null) {

            getSupportActionBar().hide();
        }
        StatusColor(true);


        setContentView(R.layout.activity_reconment);
        // Runs after setContentView, because findViewById needs the inflated layout.
        initviewrun();
        FrameLayout fl_ad_container = findViewById(R.id.express_container);
        // The banner is requested once its container exists in the inflated layout.
        new BannerUtil().Bannershow(this,"YOUR_BANNER_POS_ID",fl_ad_container,390,50);
    }

    private void initviewrun() {
       no_back = findViewById(R.id.no_back);
       no_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            finish();
           }
       });
    }

    private void StatusColor(boolean isColor) {//亮色模式状态栏和底部样式
        // The light status bar flag exists from API 23; older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isColor) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置黑色字体

            } else {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//设置白色字体
            }
        }
    }
}
