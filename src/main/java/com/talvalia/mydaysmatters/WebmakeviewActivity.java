/*
 * Shows the web page named by the launching Intent in a WebView, with a back button, a native
 * express ad and a banner. When the page asks for a file, the chrome client stores the page's
 * callback in uploadMessage or uploadMessageAboveL, checks the read storage permission and
 * launches an image picker; onActivityResult hands the picked URI to whichever callback is set and
 * clears it. A denial that can no longer be re-asked is saved as 30 in the "MyResult1"
 * preferences. It is read into resultcode1 on create and resume, and it makes the next file
 * request offer the system settings screen instead of a new permission request. The ad load starts
 * in onCreate, onADLoaded swaps each loaded ad view into container, and onDestroy destroys the
 * last one.
 */
package com.talvalia.mydaysmatters;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvalia.mydaysmatters.utils.BannerUtil;
import com.talvalia.mydaysmatters.utils.NavigationBarUtil;
import com.talvalia.mydaysmatters.utils.ShowDialog1;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class WebmakeviewActivity extends AppCompatActivity implements  NativeExpressAD.NativeExpressADListener {
    private String url;
    private WebSettings webSettings;
    private RelativeLayout web_makeview_back;
    private WebView web_makeview;
    /**
     * Callback from the openFileChooser overloads, which expect a single URI; it is answered and
     * cleared in onActivityResult when uploadMessageAboveL is null.
     */
    private ValueCallback<Uri> uploadMessage;
    private static final int FILE_CHOOSER_RESULT_CODE = 10000; //选择文件
    /**
     * Request code that onActivityResult treats as a return from the system permission screen,
     * answered by requesting the permission again.
     */
    private static final int NOT_NOTICE=2;//如果勾选了不再询问
    private SharedPreferences myResultSharedPref1;
    private boolean privateRule;
    private static final String Result_TEXT1="rusult_text1";
    /**
     * Last stored denial marker: 0 when nothing was ever stored, 30 after a denial with no
     * rationale left to show.
     */
    private int resultcode1;
    /**
     * One permission; the same array goes to every requestPermissions call, always with request
     * code 1, which onRequestPermissionsResult matches.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Callback from onShowFileChooser, which expects an array of URIs; it takes priority over
     * uploadMessage when a picker result arrives.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ViewGroup container;
    /**
     * Set to false in onCreate and nowhere else, so onADLoaded attaches and renders each ad as
     * soon as it loads.
     */
    private boolean isPreloadVideo;
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Runs before setContentView so the light status bar flag is set on the decor view from
        // the start.
        StatusColor(true);
        setContentView(R.layout.activity_makeview);
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        // The preferences must be open before getDataFromPrefshare1 reads them on the next line.
        myResultSharedPref1 = getSharedPreferences("MyResult1", Context.MODE_PRIVATE);
        getDataFromPrefshare1();
        // container has to be assigned before refreshAd, because the onADLoaded callback adds the
        // ad view to it.
        container = this.findViewById(R.id.container);
        this.isPreloadVideo = false;
        refreshAd();
        FrameLayout mExpressContainer= findViewById(R.id.express_container);
        new BannerUtil().Bannershow(this, "YOUR_BANNER_CODE_ID",mExpressContainer, 390, 50);
        initView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rereading here picks up a marker stored since the last read, so the next file request
        // sees the current denial state.
        getDataFromPrefshare1();
    }

    private void initView() {
        url=getIntent().getStringExtra("makeurl");
        privateRule=getIntent().getBooleanExtra("makeview",true);
        web_makeview_back = findViewById(R.id.web_makeview_back);
        web_makeview=findViewById(R.id.web_makeview);
        webSettings = web_makeview.getSettings();
        // The page gets JavaScript, automatic window opening and DOM storage.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The custom chrome client is what routes the page's file inputs to the picker; the plain
        // WebViewClient keeps link navigation inside this WebView.
        web_makeview.setWebChromeClient(new WebChromeClients());
        web_makeview.setWebViewClient(new WebViewClient());
        web_makeview.loadUrl(url);
        Log.i("urlll===", "" + url);
        web_makeview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    WebmakeviewActivity.this.finish();
            }
        });

        web_makeview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               // Returning false leaves long-press handling to the WebView's default behaviour.
               return false;
            }
        });
    }
    private void StatusColor(boolean openLightMode) {
        // From M, so this runs on API 23 and up. setSystemUiVisibility replaces all
        // UI flags rather than adding to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (openLightMode) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
    //从本地读取存储权限的拒绝标记
    private void getDataFromPrefshare1() {

        // Falls back to 0 when the key has never been written.
        resultcode1 = myResultSharedPref1.getInt(Result_TEXT1, 0);
        Log.i("resultcode1",""+resultcode1);
    }
    /**
     * The three openFileChooser overloads take a single-URI callback and open the picker directly,
     * with no permission check; onShowFileChooser takes an array callback and checks the
     * permission first.
     */
    public class WebChromeClients extends WebChromeClient {
        //扩展浏览器上传文件

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before the permission check so that a later onActivityResult can answer this
            // same callback.
            uploadMessageAboveL = filePathCallback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String str : PERMISSIONS_STORAGE) {
                    if (ContextCompat.checkSelfPermission(WebmakeviewActivity.this, str) != PackageManager.PERMISSION_GRANTED) {
                        //30 表示用户已拒绝且勾选了不再询问
                        if(resultcode1==30){
                            // A permanent denial cannot be re-requested, so the dialog's positive
                            // button opens the app's settings page instead.
                            new ShowDialog1().show8(WebmakeviewActivity.this, "存储权限被禁用", "您还没有开启存储权限，请前往“设置→权限管理”中开启存储权限。", new ShowDialog1.OnBottomClickListener() {
                                @Override
                                public void positive() {

                                    startPermissionSetting(WebmakeviewActivity.this);
                                }
                                @Override
                                public void negative() {

                                }
                            });
                        }else {
                            // Explains the need first, and only the positive button triggers the
                            // request, whose outcome arrives in onRequestPermissionsResult.
                            new ShowDialog1().show8(WebmakeviewActivity.this, "权限说明", "为保证您能够从相册选取图片进行意见反馈，需要申请您的读取存储使用权限。", new ShowDialog1.OnBottomClickListener() {
                                @Override
                                public void positive() {
                                    ActivityCompat.requestPermissions(WebmakeviewActivity.this, PERMISSIONS_STORAGE, 1);
                                }
                                @Override
                                public void negative() {
                                }
                            });
                        }
                        // Either way the page gets an empty answer at once, so the user must tap
                        // upload again after granting the permission.
                        uploadMessageAboveL.onReceiveValue(null);
                    }else {
                       // Same picker as openImageChooserActivity, and its result comes back under
                       // FILE_CHOOSER_RESULT_CODE.
                       Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
                    }
                }
            } else {
                // Below API 23 storage access needs no runtime grant, so the picker opens
                // directly.
                openImageChooserActivity();
            }
            // Returning true tells the WebView that this client owns the callback and will answer
            // it.
            return true;
        }
    }
    /**
     * Opens the app details settings screen. The first intent passes the package and uid as
     * extras; if starting it throws, a second intent carries the package as a "package:" URI
     * instead, and a failure there is only printed.
     */
    public static void startPermissionSetting(Context context) {
        try {
            Intent mIntent = new Intent();
            mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            mIntent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            mIntent.putExtra("app_package", context.getPackageName());
            mIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the only request code this activity passes to requestPermissions.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("requestCode==", "" + requestCode + grantResults[i]);

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, no rationale to show means the user has blocked further
                    // prompts, so the marker 30 is stored for onShowFileChooser to test.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {

                        SharedPreferences.Editor editor = myResultSharedPref1.edit();
                        editor.putInt(Result_TEXT1, 30);
                        // apply() writes in the background. The field resultcode1 only changes
                        // when getDataFromPrefshare1 runs again.
                        editor.apply();
                    } else {
                        // A rationale is still allowed here, so the dialog explains the effect of
                        // denying and lets the user be asked once more.
                        new ShowDialog1().show8(this, "权限拒绝说明", "若您拒绝了读取存储权限申请，这可能会导致您在使用意见反馈时无法进行图片上传。", new ShowDialog1.OnBottomClickListener() {
                            @Override
                            public void positive() {
                                requestPermission();
                            }

                            @Override
                            public void negative() {

                            }
                        });
                    }
                }
            }
        }
    }
    /**
     * Requests the whole array once for each entry not yet granted; with one entry that is at most
     * one request.
     */
    private void requestPermission() {//Android 6.0需要动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : PERMISSIONS_STORAGE) {
                if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                }
            }
        }
    }
    private void openImageChooserActivity() {
        // ACTION_PICK with an image MIME type limits the picker to images; the result returns
        // under FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing to answer when neither callback is waiting, for example after the page
            // already received its empty reply.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // null when the picker was cancelled or returned no intent; otherwise the single
            // picked URI, which is used only for the one-URI callback.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                // Any exception while delivering the result is swallowed.
                try {
                    onActivityResultAboveL(requestCode, resultCode, data);
                }catch (Exception e){
                }
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Clearing the field means a later picker result cannot reach this same callback a
                // second time.
                uploadMessage = null;
            }
        }

        // Checked separately from the picker branch, so each request code is handled on its own.
        if (requestCode == NOT_NOTICE) {//如果从系统权限返回
            requestPermission();//再次申请权限
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // results stays null on cancel, which tells the page that no file was chosen.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-item result fills an array sized to the item count, for example three
                // picked images give three URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data URI, when present, replaces any clip list, so one picked image
                // gives a one-element array holding that URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        try {
            uploadMessageAboveL.onReceiveValue(results);
            // Cleared after answering, because the page expects each callback to be answered only
            // once.
            uploadMessageAboveL = null;
        }catch (Exception e){
        }
    }

    private void refreshAd() {
        try {
            // This activity is the listener, so load results arrive in onADLoaded or onNoAD;
            // loadAD(1) asks for one ad, and a NumberFormatException leaves the screen without
            // one.
            this.nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);
            this.nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
    }
    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, -2);
    }
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad view is destroyed before it is replaced, so at most one is held.
        if (this.nativeExpressADView != null) {
            this.nativeExpressADView.destroy();
        }
        if (this.container.getVisibility() != View.VISIBLE) {
            this.container.setVisibility(View.VISIBLE);
        }
        // Old children are removed so that only the newest ad is shown.
        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }
        this.nativeExpressADView = list.get(0);
        if (!this.isPreloadVideo) {
            this.container.addView(this.nativeExpressADView);
            this.nativeExpressADView.render();
        }
    }

    @Override
    public void onNoAD(AdError adError) {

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
        // Closing only removes the view; the ad is destroyed later by the next onADLoaded or by
        // onDestroy.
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
        // Releases the ad that is still held when the activity goes away.
        if (this.nativeExpressADView != null) {
            this.nativeExpressADView.destroy();
        }
    }

    
    private String getPosId() {
        return "YOUR_NATIVE_POS_ID";
    }

}
