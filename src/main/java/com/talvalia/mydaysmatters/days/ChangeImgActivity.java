/*
 * Lets the user pick a background, either one of five built-in images in an endlessly scrolling
 * horizontal carousel or a picture from the device gallery, and saves the choice in the
 * "MySetSuccessed" preferences. Confirming a built-in image saves its id under SUCCESSED_CHANGE. A
 * gallery picture saves -1 there plus a file path under "ImagePath"; on API 23+ content URIs are
 * first copied into the external cache on a worker thread. Storage permission goes through an
 * explanation dialog; once a denial is recorded in "MyResult6", later attempts offer a shortcut to
 * the app's system settings page instead. The screen also loads a banner and a native express ad
 * into two layout containers.
 */
package com.talvalia.mydaysmatters.days;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvalia.mydaysmatters.R;
import com.talvalia.mydaysmatters.utils.BannerUtil;
import com.talvalia.mydaysmatters.utils.ShowDialog1;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class ChangeImgActivity extends AppCompatActivity implements
        DiscreteScrollView.OnItemChangedListener, View.OnClickListener, IMGAdapter.OnIMGListener, NativeExpressAD.NativeExpressADListener{

    private TextView title;
    private List<IMGMODE> data;
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * Set only in onCurrentItemChanged; the confirm button and item clicks read it, so both depend
     * on that callback having fired first.
     */
    private IMGMODE currentInfo;
    /**
     * Matched in onActivityResult so that only the gallery pick result is handled.
     */
    private final static int REQUEST_CODE_PICK_IMAGE = 101;//选择图片标志
    private static final String SUCCESSED_CHANGE="successed_change";
    private SharedPreferences mychangeSharedPref;
    private SharedPreferences myResultSharedPref6;
    /**
     * Holds 20 once the user has denied storage permission with no rationale left to show; any
     * other value, including the default 0, means the permission request may still be shown.
     */
    private int resultcode6;
    private static final String Result_TEXT6="rusult_text6";
    /**
     * The permission branch in onClick loops over this array, so with one entry it runs once per
     * click.
     */
    private static String[] READPERMISSIONS_STORAGE= {Manifest.permission.READ_EXTERNAL_STORAGE};
    /** Banner广告展示相关 **/
    private ViewGroup container;
    /**
     * Kept false, so onADLoaded adds and renders the ad view at once.
     */
    private boolean isPreloadVideo;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusColor(true);
        setContentView(R.layout.activity_changeimg);
        /** Banner广告，信息流广告展示相关 **/
        container = this.findViewById(R.id.container);
        this.isPreloadVideo = false;
        refreshAd();
        FrameLayout fl = findViewById(R.id.express_container);
        new BannerUtil().Bannershow(this,"YOUR_BANNER_POS_ID",fl,390,50);
        // initData must run before initView, because initView builds the adapter from data.
        initData();
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The preferences are fetched in initView during onCreate, so they already exist here;
        // re-reading on each resume picks up a denial saved by onRequestPermissionsResult.
        getDataFromPrefshare6();
    }
    private void getDataFromPrefshare6(){
        resultcode6 = myResultSharedPref6.getInt(Result_TEXT6,0);
    }
    private void StatusColor(boolean font) {
        // Only from API 23 is the light status bar flag applied. false clears all system UI
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            if (font) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private void initView() {
        findViewById(R.id.re_back).setOnClickListener(this);
        findViewById(R.id.fab).setOnClickListener(this);
        findViewById(R.id.fabpicture).setOnClickListener(this);
        title = findViewById(R.id.title);
        mychangeSharedPref = getSharedPreferences("MySetSuccessed",MODE_PRIVATE);
        myResultSharedPref6 = getSharedPreferences("MyResult6",MODE_PRIVATE);
        DiscreteScrollView mRecyclerView = findViewById(R.id.view_pager);
        mRecyclerView.setOrientation(DSVOrientation.HORIZONTAL);
        mRecyclerView.addOnItemChangedListener(this);
        IMGAdapter adapter = new IMGAdapter(data);
        adapter.setOnGalleryListener(this);
        // The infinite wrapper reports virtual positions, which onCurrentItemChanged maps back
        // through getRealPosition.
        infiniteAdapter = InfiniteScrollAdapter.wrap(adapter);
        mRecyclerView.setAdapter(infiniteAdapter);
        mRecyclerView.setItemTransitionTimeMillis(250);
        mRecyclerView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.fab:
                SharedPreferences.Editor editor=mychangeSharedPref.edit();
                // Saves the built-in id (1 to 5 from initData), which never clashes with the -1
                // used for gallery pictures.
                editor.putInt(SUCCESSED_CHANGE,currentInfo.getId());
                editor.apply();
                Toast.makeText(this,"设置成功",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.fabpicture:
                // The permission check and gallery launch sit inside this SDK check, so on devices
                // below API 23 the button does nothing.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    for (String str :READPERMISSIONS_STORAGE) {
                        if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                            // 20 is the marker onRequestPermissionsResult writes when the system
                            // will no longer show the request, so the dialog points to the
                            // settings page rather than asking again.
                            if (resultcode6 == 20) {
                                new ShowDialog1().show8(ChangeImgActivity.this, "存储权限被禁用", "您还没有开启存储权限，请前往“设置→权限管理”中开启存储权限。",
                                        new ShowDialog1.OnBottomClickListener() {
                                            @Override
                                            public void positive() {
                                                startPermissionSetting(ChangeImgActivity.this);
                                            }

                                            @Override
                                            public void negative() {

                                            }
                                        });
                                return;
                            } else {
                                new ShowDialog1().show8(ChangeImgActivity.this, "权限说明", "为保证您能够正常地从相册选取图片进行背景设置，需要申请您的存储使用权限。",
                                        new ShowDialog1.OnBottomClickListener() {
                                            @Override
                                            public void positive() {
                                                // Request code 2 is the one
                                                // onRequestPermissionsResult checks.
                                                ActivityCompat.requestPermissions(ChangeImgActivity.this, READPERMISSIONS_STORAGE, 2);
                                            }

                                            @Override
                                            public void negative() {

                                            }
                                        });
                            }
                        }else {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK);
                            pickIntent.setType("image/*");//选择图片
                            // The result arrives in onActivityResult under
                            // REQUEST_CODE_PICK_IMAGE.
                            startActivityForResult(pickIntent, REQUEST_CODE_PICK_IMAGE);//在onActivityResult中接收选择结果
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * First tries the application-details settings screen with the package name and uid added
     * under several extra keys. If starting that throws, it falls back to the plain details screen
     * addressed by a package: URI, and any second failure is only logged.
     */
    public static void startPermissionSetting(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE,ctx.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID",ctx.getApplicationInfo().uid);

            intent.putExtra("app_package", ctx.getPackageName());
            intent.putExtra("app_uid", ctx.getApplicationInfo().uid);

            ctx.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();


            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
                ctx.startActivity(intent);
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClickItem(int pos) {
        // Previews the currently centred image from currentInfo; the pos argument is not used.
        ImageviewActivity.startPreviewActivity(this,currentInfo.getImage());
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
        // Maps the wrapper's virtual position to an index 0 to 4 in data.
        int realPos = infiniteAdapter.getRealPosition(position);
        currentInfo = data.get(realPos);
        title.setText(currentInfo.getTitle());
        Log.i("currentInfo",currentInfo.getId()+"");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==2){
            // For each denied permission where no rationale should be shown, it stores 20 so that
            // later clicks take the settings-dialog path instead of requesting again.
            for (int i=0;i<permissions.length;i++){
                Log.i("requestCode==",""+requestCode+grantResults[i]);
                if (grantResults[i]!= PackageManager.PERMISSION_GRANTED){
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(ChangeImgActivity.this,permissions[i])){
                        SharedPreferences.Editor editor6=myResultSharedPref6.edit();
                        editor6.putInt(Result_TEXT6,20);
                        editor6.apply();
                    }

                }
            }
        }
    }

    private void initData() {
        // Fixed list whose ids are the values stored under SUCCESSED_CHANGE by the confirm button.
        data = Arrays.asList(
                new IMGMODE(1,"日落西滩", R.drawable.draw_info_bg2),
                new IMGMODE(2,"绚丽草原", R.drawable.draw_bg3),
                new IMGMODE(3,"魅力之都", R.drawable.draw_bg6),
                new IMGMODE(4,"诗和远方", R.drawable.draw_bg7),
                new IMGMODE(5,"青春韶华", R.drawable.draw_bg10)
        );
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code leaves the preferences untouched.
        if (requestCode ==REQUEST_CODE_PICK_IMAGE&&
                resultCode ==RESULT_OK)
        {
            // API 23+ copies the picked content into a cache file; older versions resolve a file
            // path through MediaStore instead.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                readUserChooseImageAndGenerateCache(data, new ReadCallback() {
                    @Override
                    public void onRead(String path) {
                        chooseImageEnd(path);
                    }

                    @Override
                    public void onFail(final String err) {
                        // onFail may be called from the copying worker thread, so the toast is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChangeImgActivity.this, "设置失败 "+err, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }else {
                String path = getRealPathFromURI(data.getData());
                chooseImageEnd(path);
            }
        }
    }
    /**
     * Writes -1 in place of a built-in id together with the picture's path, then shows the toast
     * and finishes on the UI thread, because it can be reached from the worker thread.
     */
    private void chooseImageEnd(String path) {
        SharedPreferences.Editor editor=mychangeSharedPref.edit();
        editor.putInt(SUCCESSED_CHANGE,-1);
        editor.putString("ImagePath",path);
        editor.apply();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ChangeImgActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void readUserChooseImageAndGenerateCache(
            Intent data,
            ReadCallback readCallback) {
        final Uri uri=data.getData();
        if (uri==null)
        {
            // A result without a URI reports failure, which shows a "设置失败" toast and keeps the
            // activity open.
            readCallback.onFail("uri is null");
            return;
        }
        // A fixed file name means each new pick overwrites the previous cached copy.
        final String path=getExternalCacheDir().getPath()+"/UserCurrentChooseBackground";

        String scheme=uri.getScheme();

        // A file: URI is already a path, so it is passed on without copying; a content: URI is
        // copied; any other scheme finishes the activity without saving anything.
        if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
            readCallback.onRead(uri.getPath());
        }else if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_CONTENT)){
            // 将所选图片复制到缓存文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream inputStream=getContentResolver().openInputStream(uri);
                         FileOutputStream fileOutputStream=new FileOutputStream(new File(path))) {
                        // Copies in 1024-byte chunks until read returns -1; a 2500-byte image is
                        // written as 1024, 1024 and 452 bytes.
                        byte[]buffer=new byte[1024];
                        while (true)
                        {
                            int bufferLength=inputStream.read(buffer);
                            if (bufferLength==-1)
                                break;
                            fileOutputStream.write(buffer,0,bufferLength);
                            fileOutputStream.flush();
                        }
                        inputStream.close();
                        fileOutputStream.close();
                        // Runs on the worker thread after the copy completes, so chooseImageEnd
                        // has to switch to the UI thread itself.
                        readCallback.onRead(path);
                    } catch (IOException e) {
                        readCallback.onFail(e.getMessage());
                        Log.e("TAG","Load Content failed! ",e.fillInStackTrace());
                    }
                }
            }).start();

        }else {
            finish();
        }
    }
    private String getRealPathFromURI(Uri contentUri) {
        // Without a cursor it falls back to the URI's own path; otherwise it returns the DATA
        // column of the first row.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String result = cursor.getString(idx);
            cursor.close();
            return result;
        }
    }
    /**
     * Callbacks run on the caller's thread for the null-URI and file: cases and on the worker
     * thread for the content: case.
     */
    private interface ReadCallback{
        void onRead(String cacheFilePath);
        void onFail(String err);
    }

    /** ******************************** Banner广告展示相关 *********************************************/

    private void refreshAd() {
        try {
            // Requests a single ad; a NumberFormatException is swallowed, so the screen simply
            // shows no ad.
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
    }
    private ADSize getMyADSize() {
        // Full container width and a height of 70.
        return new ADSize(ADSize.FULL_WIDTH, 70);
    }
    /**
     *  ***************************Banner广告****************************************
     */
    @Override
    public void onNoAD(AdError error) {
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Releases any previous ad view and clears the container before adding a new one, so at
        // most one ad is shown at a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Uses only the first ad, matching the count of 1 passed to loadAD.
        nativeExpressADView = adList.get(0);
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // Closing the ad removes it from the container, but the view is released only in onDestroy
        // or on the next load.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view still held when the activity is destroyed.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Position id passed to NativeExpressAD in refreshAd.
     */
    private String getPosId() {
        return  "YOUR_NATIVE_POS_ID";
    }

}
