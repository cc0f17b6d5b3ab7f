/*
 * Feedback form screen with a text field, a submit button, a back button, a native express ad and
 * a banner. Submitting shows a loading dialog. An empty field dismisses it at once with a "no
 * feedback" toast; otherwise, after 800 ms, a success toast appears and the screen closes. The
 * text is only checked for emptiness here and is not passed anywhere else. Ad loading and
 * replacement work as in WebmakeviewActivity: load in onCreate, swap the view into container in
 * onADLoaded, destroy it in onDestroy.
 */
package com.talvalia.mydaysmatters;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.utils.BannerUtil;
import com.talvalia.mydaysmatters.utils.Loading_view2;
import com.talvalia.mydaysmatters.utils.NavigationBarUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class WebmakeviewActivity1 extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {
    private RelativeLayout web_makeview_back;
    private EditText re_edit_text;
    private RelativeLayout re_web_back;
    private Loading_view2 loading;
    private static final int FILE_CHOOSER_RESULT_CODE = 10000; //选择文件
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ViewGroup container;
    private boolean isPreloadVideo;
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        StatusColor(true);
        setContentView(R.layout.activity_makeview1);
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        web_makeview_back = findViewById(R.id.web_makeview_back);
        re_edit_text = findViewById(R.id.re_edit_text);
        re_web_back= findViewById(R.id.re_web_back);
        // re_web_back acts as the submit button.
        re_web_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
            }
        });
        web_makeview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        container = this.findViewById(R.id.container);
        this.isPreloadVideo = false;
        refreshAd();
        FrameLayout mExpressContainer = findViewById(R.id.express_container);
        new BannerUtil().Bannershow(this, "YOUR_BANNER_CODE_ID", mExpressContainer, 390, 50);
    }
    /**
     * Each tap creates a new loading dialog, so its dismissal always refers to the most recent
     * one.
     */
    public void showloading(){
        loading = new Loading_view2(this, R.style.CustomDialog);
        loading.show();
        // Only an exactly empty string is rejected; a field holding just spaces counts as content.
        if(re_edit_text.getText().toString().equals("")){
            loading.dismiss();
            Toast.makeText(this,"没有反馈内容",Toast.LENGTH_SHORT).show();
        }else {
            // Created from a click on the main thread, so the posted runnable runs there and may
            // touch views.
            final Handler handler = new Handler();
            Runnable updateThread = new Runnable() {
                public void run() {
                    //更新界面
                    loading.dismiss();
                    Toast.makeText(WebmakeviewActivity1.this,"成功提交",Toast.LENGTH_SHORT).show();
                    finish();
                }
            };
            // The 800 ms delay only keeps the loading dialog visible before the success toast and
            // finish.
            handler.postDelayed(updateThread, 800);
        }
        }
    /**
     * From API 23 up it sets the status bar flag, and setSystemUiVisibility replaces any earlier
     * UI flags.
     */
    private void StatusColor(boolean openLightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (openLightMode) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
    private void refreshAd() {
        try {
            // This activity is the listener; one ad is requested, and a NumberFormatException
            // leaves the screen without one.
            this.nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);
            this.nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
    }
    private void showToast(String msg) {
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
    }
    private ADSize getMyADSize() {
        // Full width, with the height value -2 passed straight to the ad SDK.
        return new ADSize(ADSize.FULL_WIDTH, -2);
    }
    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad view is destroyed before a new one takes its place.
        if (this.nativeExpressADView != null) {
            this.nativeExpressADView.destroy();
        }
        if (this.container.getVisibility() != View.VISIBLE) {
            this.container.setVisibility(View.VISIBLE);
        }
        // Clearing the container keeps only the newest ad visible.
        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }
        this.nativeExpressADView = list.get(0);
        // isPreloadVideo is only set false in onCreate, so each loaded ad is attached and rendered
        // at once.
        if (!this.isPreloadVideo) {
            this.container.addView(this.nativeExpressADView);
            this.nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // The view is removed here but destroyed only by the next onADLoaded or by onDestroy.
        if (this.container != null && this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last ad view still held.
        if (this.nativeExpressADView != null) {
            this.nativeExpressADView.destroy();
        }
    }

    private String getPosId() {
        return "YOUR_NATIVE_POS_ID";
    }
}
