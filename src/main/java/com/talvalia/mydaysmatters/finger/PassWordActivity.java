/*
 * Settings screen for the number lock: a switch backed by the shared preference "ison", a back
 * button and two ad slots. onCreate hides the action bar and sets dark status-bar icons. It pads
 * the layout when a navigation bar exists, requests one native express ad and shows a banner. It
 * then binds the views and wires the switch. The activity owns the single NativeExpressADView held
 * in a field, destroying the previous one on each load and the current one in onDestroy.
 */
package com.talvalia.mydaysmatters.finger;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.MathLockActivity;
import com.talvalia.mydaysmatters.R;
import com.talvalia.mydaysmatters.modle.APP;
import com.talvalia.mydaysmatters.utils.BannerUtil;
import com.talvalia.mydaysmatters.utils.CacheUtil;
import com.talvalia.mydaysmatters.utils.NavigationBarUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class PassWordActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {


    /**
     * Set to false in onCreate and not changed anywhere in this class, so onADLoaded always adds
     * and renders the loaded ad.
     */
    private boolean isPreloadVideo;
    private ViewGroup container;
    /**
     * The ad view currently shown; it is replaced on each load and destroyed before replacement
     * and when the activity is destroyed.
     */
    private NativeExpressADView nativeExpressADView;
    // AD sdk
    private NativeExpressAD nativeExpressAD;


    /**
     * 设置状态栏颜色(深色?还是浅色?)
     *
     * @param dark 是否使用深色状态栏图标
     */
    private void StatusColor(boolean dark) {
        // Only on API 23 and above. setSystemUiVisibility replaces every flag, so this call also
        // clears any others set earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }


    private ImageView img_back;
    private Switch switch_math_lock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        StatusColor(true);
        setContentView(R.layout.activity_password);

        //是否展示虚拟按键
        if (NavigationBarUtil.hasNavigationBar(PassWordActivity.this)) {
            // Applied only when the device reports a navigation bar; the helper receives the root
            // content view.
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }

        this.container = this.findViewById(R.id.container);
        this.isPreloadVideo = false;
        // container is looked up before refreshAd because the load callback adds the ad view into
        // it.
        refreshAd();

        FrameLayout frameLayout = findViewById(R.id.express_container);
        // The banner goes into its own frame, separate from the native ad container, with the size
        // values 390 and 50 passed to BannerUtil as given.
        new BannerUtil().Bannershow(PassWordActivity.this, "YOUR_BANNER_POS_ID", frameLayout, 390, 50);


        startdata();

        // The saved "ison" flag is applied to the switch before getviewdata attaches its listener.
        // This keeps restoring the state from launching MathLockActivity or clearing the password.
        Boolean isopen = PreferenceManager.getDefaultSharedPreferences(PassWordActivity.this).getBoolean("ison", false);
        Log.i("OPEN===",isopen+"");

        switch_math_lock.setChecked(isopen);

        getviewdata();

    }

    /**
     * Has to run before the switch is restored in onCreate, because it is what assigns
     * switch_math_lock.
     */
    private void startdata() {

        img_back = findViewById(R.id.img_back);
        switch_math_lock = findViewById(R.id.switch_math_lock);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getviewdata() {

        switch_math_lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on only opens MathLockActivity; this method does not write
                // "ison" on that path. Turning it off clears the stored and cached password and sets
                // "ison" to false.
                if (isChecked){
                    Intent LockIntent = new Intent(PassWordActivity.this,MathLockActivity.class);
                    // MathLockActivity receives the integer extra "seccess" set to 28.
                    LockIntent.putExtra("seccess",28);
                    startActivity(LockIntent);
                }else {
                    // The password is cleared both through CacheUtil and in the APP.cache field,
                    // so neither copy remains.
                    CacheUtil.putPassword(getApplicationContext(),null);
                    APP.cache = null;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("ison", false);
                    // apply writes asynchronously; if the runtime throws AbstractMethodError, the
                    // code falls back to the synchronous commit.
                    try {
                        editor.apply();
                    } catch(AbstractMethodError unused){
                        editor.commit();
                    }
                }
            }
        });
    }

    /**
     * Requests one ad for the position id and size below, and results arrive in this activity's
     * listener methods. A NumberFormatException from the constructor or the load is caught and
     * ignored, so onCreate carries on.
     */
    private void refreshAd() {
        try {
            this.nativeExpressAD = new NativeExpressAD(this, this.getMyADSize(), this.getPosId(), this);
            this.nativeExpressAD.loadAD(1);
        }catch (NumberFormatException e){
        }
    }

    private ADSize getMyADSize() {
        // 广告view的大小 单位dp
        return new ADSize(ADSize.FULL_WIDTH, 70);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Destroys the previous ad view before replacing it, then makes the container visible and
        // empties it so only the new ad appears.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if(this.container.getVisibility() != View.VISIBLE) {
            this.container.setVisibility(View.VISIBLE);
        }
        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }

        // Only the first ad in the list is used, which matches the single ad requested in
        // refreshAd.
        nativeExpressADView = list.get(0);         //展示第一个广告
        if (!isPreloadVideo) {
            this.container.addView(nativeExpressADView);
            nativeExpressADView.render();           //调用 render 方法后 sdk 才会开始展示广告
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
        // On close, the ad view is removed from the container but kept in the field, so onDestroy
        // still destroys it.
        if (this.container != null && this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last loaded ad view, if there is one, when the screen goes away.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    private String getPosId() {
        // Position id passed to the NativeExpressAD constructor in refreshAd.
        return "YOUR_NATIVE_POS_ID";
    }
}
