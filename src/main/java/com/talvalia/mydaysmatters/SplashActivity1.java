/*
 * Runs the launch screen: on first launch it shows a consent dialog, and once consent is stored it
 * sets up two ad SDKs, requests one splash ad and then hands over to Main. The value saved under
 * "mstate" in the "wujay" preferences decides the path: onCreate either calls initdata directly or
 * shows the dialog, whose accept callback rule saves the value and then calls initdata. Within
 * initdata the order matters, because getExtraInfo sets the code id and size flags that
 * loadSplashAd reads. Every ad outcome (error, timeout, skip, countdown end, missing view) ends in
 * goToMainActivity, which starts Main and finishes this screen.
 */
package com.talvalia.mydaysmatters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.talvalia.mydaysmatters.utils.PolicyUtil;
import com.talvalia.mydaysmatters.utils.TTAdManagerHolder;
import com.talvalia.mydaysmatters.utils.UIUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

/**
 * 开屏页：先展示隐私政策弹窗，同意后初始化广告sdk并加载开屏广告
 */
public class SplashActivity1 extends AppCompatActivity implements PolicyUtil.RuleListener {

    private static SplashActivity1 _Instance = null;
    public static SplashActivity1 Inst()
    {
        return _Instance;
    }

    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    private boolean mForceGoMain;
    /**
     * Log tag shared by all the ad callbacks below.
     */
    private static final String TAG = "SplashActivity";
    /**
     * Milliseconds handed to loadSplashAd; if no ad arrives within this time, onTimeout fires and
     * the app moves on to Main.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Default code id, used unless the launching intent supplies a non-empty "splash_rit" extra.
     */
    private String mCodeId = "YOUR_SPLASH_CODE_ID";
    private boolean mIsExpress = false; //是否请求模板广告
    private boolean mIsHalfSize = false; //是否请求半屏尺寸的开屏广告
    private  int state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because requestWindowFeature is only accepted before content
        // is added to the window.
        settingActionBar();
        StatusColor(true);
        setContentView(R.layout.activity_splash);
       SharedPreferences preferences = getSharedPreferences("wujay", Context.MODE_PRIVATE);
        // Falls back to 0 when nothing has been saved, so a first launch always takes the
        // consent-dialog branch.
        state = preferences.getInt("mstate",0);   //设置默认状态值
        Log.i("TAG==",state+"");
        // 6 is the value rule() writes after the user accepts; any other stored value shows the
        // dialog again.
        if(state==6) //如果隐私给过同意
            initdata();
        else
            initpolicy();
    }

    private void StatusColor(boolean isLight)
    {
        // Applies only from API 23 upward; on lower levels the status bar keeps its default icon
        // colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if(isLight)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            else getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private void settingActionBar() {    //透明状态栏
        // Removes the title feature and hides the support action bar, so the splash layout starts
        // at the top of the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar=getSupportActionBar();
        actionBar.hide();
        // Translucent status and navigation flags are added only on API 19 and above.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void initdata()
    {
        // Reads the user's personalized-ads switch from the default preferences; it is treated as
        // on when the key has never been written.
        Boolean personalizedAds = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("taskopen1",true);		//是否开启个性化广告
        Log.i("OPEN==",personalizedAds+"");
        // The two SDKs take opposite values for the same choice: personalized passes value 1 to
        // TTAdManagerHolder and state 0 to GlobalSetting, while non-personalized passes 0 and 1.
        if(personalizedAds) {
            TTAdManagerHolder.init(this,"[{\"name\" :\" personal_ads_type\" ,\" value\" :\" 1\" }]");		//穿山甲个性广告
            GDTAdSdk.initWithoutStart(this.getApplicationContext(), "YOUR_GDT_APP_ID");
            GlobalSetting.setPersonalizedState(0);    //腾讯个性化广告
        }else {
            TTAdManagerHolder.init(this,"[{\"name\" :\" personal_ads_type\" ,\" value\" :\" 0\" }]");		//穿山甲非个性广告
            GDTAdSdk.initWithoutStart(this.getApplicationContext(), "YOUR_GDT_APP_ID");
            GlobalSetting.setPersonalizedState(1);
        }
        // The container must be looked up before loadSplashAd, because onSplashAdLoad adds the ad
        // view into it and goToMainActivity clears it.
        mSplashContainer = findViewById(R.id.splash_container);
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //设置Activity全屏，防止广告加载时出现抖动
        hideBottomUIMenu();
        //解析extra获取广告id
        getExtraInfo();
        //加载开屏广告
        loadSplashAd();
    }
    /**
     * Builds the dialog body from the app name and fixed text, then passes this activity as the
     * listener, so the dialog's buttons call back into rule, oneClick and twoClick.
     */
    private void initpolicy()
    {
        String policystr = "\u611f\u8c22\u60a8\u4f7f\u7528" +
                this.getText(R.string.app_name)+
                "!\n\u6211\u4eec\u975e\u5e38\u91cd\u89c6\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u548c\u9690\u79c1\u4fdd\u62a4\u3002\u4e3a\u4e86\u66f4\u597d\u7684\u4fdd\u969c\u60a8\u4e2a\u4eba\u6743\u76ca\uff0c\u5728\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u524d\uff0c\u8bf7\u60a8\u8ba4\u771f\u9605\u8bfb\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\u7684\u5168\u90e8\u5185\u5bb9\u3002\u4e3a\u4e86\u4fdd\u8bc1\u60a8\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528\u672c\u4ea7\u54c1\u7684\u5404\u9879\u57fa\u672c\u529f\u80fd\uff0c\u6211\u4eec\u5c06\u6839\u636e\u60a8\u4f7f\u7528\u7684\u4e0d\u540c\u529f\u80fd\uff0c\u53ef\u80fd\u4f1a\u5206\u522b\u5411\u60a8\u7533\u8bf7\u4e00\u9879\u6216\u591a\u9879\u6743\u9650\uff0c\u8bf7\u60a8\u7740\u91cd\u5173\u6ce8\uff1a";
        PolicyUtil.getInstance().showRuleDialog(this, "\u9690\u79c1\u653f\u7b56\u53ca\u6743\u9650\u8bf4\u660e", policystr, R.color.colorPrimary, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键和Home键
        if(keyCode == event.KEYCODE_BACK||keyCode == event.KEYCODE_HOME)
            return true;

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐私政策弹窗的按钮回调
     */
    @Override
    public void rule(boolean isok) {
        // Sets up the SDKs with the same personalized-ads rule as initdata, saves the consent
        // value and then calls initdata to load the ad.
        if (isok) {
            Boolean personalizedAds = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("taskopen1",true);		//是否开启个性化广告
            Log.i("OPEN==",personalizedAds+"");
            if(personalizedAds) {
                TTAdManagerHolder.init(this,"[{\"name\" :\" personal_ads_type\" ,\" value\" :\" 1\" }]");		//穿山甲个性广告
                GDTAdSdk.initWithoutStart(this.getApplicationContext(), "YOUR_GDT_APP_ID");
                GlobalSetting.setPersonalizedState(0);    //腾讯个性化广告
            }else {
                TTAdManagerHolder.init(this,"[{\"name\" :\" personal_ads_type\" ,\" value\" :\" 0\" }]");		//穿山甲非个性广告
                GDTAdSdk.initWithoutStart(this.getApplicationContext(), "YOUR_GDT_APP_ID");
                GlobalSetting.setPersonalizedState(1);
            }
            SharedPreferences preferences = getSharedPreferences("wujay", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("mstate",6);    //保存隐私同意状态值
            // commit() writes synchronously, so the stored value is already on disk when initdata
            // starts.
            editor.commit();
            initdata();
        } else {
            // Declining closes the splash screen without opening Main or setting up any SDK.
            finish();
        }
    }

    /**
     * 获取传递过来的广告参数
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        // Without an intent the defaults from the field declarations stay in place.
        if (intent == null) {
            return;
        }
        String codeId = intent.getStringExtra("splash_rit");
        // A null or empty extra keeps the existing code id instead of overwriting it.
        if (!TextUtils.isEmpty(codeId)) {
            mCodeId = codeId;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
        mIsHalfSize = intent.getBooleanExtra("is_half_size", false);
    }

    /** 加载开屏广告
     */
    public void loadSplashAd() {
        //创建广告请求参数AdSlot
        float expressWidth = UIUtils.getScreenWidthDp(this);

        // Image size is in pixels, while the express size passed below is in dp.
        int screenWidthPx = UIUtils.getScreenWidthInPx(this);
        int screenHeightPx = UIUtils.getScreenHeight(this);
        float expressHeight = UIUtils.px2dip(this, screenHeightPx);

        //适配半屏尺寸
        if (mIsHalfSize) {
            expressHeight = expressHeight*4/5;
            screenHeightPx = (int) (screenHeightPx*4/5.0F);
        }

        AdSlot adSlot;
        // Only template (express) requests also carry the dp view size; both branches send the
        // same code id and pixel image size.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                    .build();
        }

        //调用loadSplashAd请求开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // A load error skips the ad and goes straight to Main.
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, "loadSplashAd OnError" + message + " code:" + code);
                showToast(message);
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                Log.d(TAG, "loadSplashAd onTimeout");
                showToast("\u5f00\u5c4f\u5e7f\u544a\u52a0\u8f7d\u8d85\u65f6");
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "loadSplashAd success");
                Log.d(TAG, "\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u6210\u529f");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is added only when it exists, the container exists and the activity
                // is not already finishing; otherwise the app goes on to Main.
                if (view != null && mSplashContainer != null &&  !SplashActivity1.this.isFinishing()) {
                    // Clears any earlier child so the container holds only this ad's view.
                    mSplashContainer.removeAllViews();

                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }

                //设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        showToast("\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb");

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        showToast("\u5f00\u5c4f\u5e7f\u544a\u5c55\u793a");
                    }

                    // Skip and countdown end both lead to Main; click and show only log.
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        showToast("\u5f00\u5c4f\u5e7f\u544a\u8df3\u8fc7");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        showToast("\u5f00\u5c4f\u5e7f\u544a\u5012\u8ba1\u65f6\u7ed3\u675f");
                        goToMainActivity();
                    }
                });
                // The download listener is attached only to ads whose interaction type is a
                // download.
                if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag so the in-progress message is sent on the first
                        // progress callback only, not on every update.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                showToast("\u4e0b\u8f7d\u4e2d...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("\u4e0b\u8f7d\u6682\u505c...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("\u4e0b\u8f7d\u5931\u8d25...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("\u4e0b\u8f7d\u5b8c\u6210...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("\u5b89\u88c5\u5b8c\u6210...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);//设置超时，避免无广告返回一直等待
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Main is started before this activity finishes, so the splash screen is not left as the
        // only task entry when it closes.
        Intent intent = new Intent(this, Main.class);
        startActivity(intent);
        // Removes the ad view before finishing; the null check covers calls made before initdata
        // has looked up the container.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }


    private void showToast(String msg) {
    }

    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 隐藏状态栏和导航栏
            View decorView = getWindow().getDecorView();
            int uiOptions =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Dialog callback that opens the user agreement page from assets, with privateRule set to
     * false.
     */
    @Override
    public void oneClick() {
        Intent intenttoWebPage = new Intent(this, WebPolicyActivity.class);
        intenttoWebPage.putExtra("privateRule", false);
        intenttoWebPage.putExtra("url", "file:////android_asset/userRule.html");
        startActivity(intenttoWebPage);
    }

    /**
     * Dialog callback that opens the privacy policy page from assets, with privateRule set to
     * true.
     */
    @Override
    public void twoClick() {
        Intent intenttoWebPage = new Intent(this, WebPolicyActivity.class);
        intenttoWebPage.putExtra("privateRule", true);
        intenttoWebPage.putExtra("url", "file:////android_asset/privateRule.html");
        startActivity(intenttoWebPage);
    }
}
