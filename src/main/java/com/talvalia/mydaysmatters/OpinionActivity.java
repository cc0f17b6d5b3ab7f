/*
 * Runs the about screen. It shows the app name, version and icon from AppUtils, with links to the
 * terms and privacy pages, the description screen, a fixed web page and a share dialog. It also
 * shows two ads: a banner through BannerUtil and one native express ad placed in container. Clicks
 * on the recommend and update rows, and on the dialog's share button, go through onClick; the
 * other rows use their own listeners. refreshAd requests the ad, onADLoaded swaps it into
 * container, and onDestroy releases it.
 */
package com.talvalia.mydaysmatters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.utils.BannerUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class OpinionActivity extends AppCompatActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {

 private TextView tv_appname,aboutVersion,fuwu,yinsi,icp_text;
 private ImageView ig_logo;
 private RelativeLayout re_update,re_recommend,no_back,re_description;
 private AlertDialog alertDialog;


    private ViewGroup container;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getSupportActionBar() != null) {

            getSupportActionBar().hide();
        }
        StatusColor(true);
        setContentView(R.layout.activity_opinion);
        // container must be assigned before refreshAd, because onADLoaded uses it.
        container = this.findViewById(R.id.container);
        // Set before refreshAd so that onADLoaded attaches and renders the loaded view. If it were
        // true, the view would be kept but not shown.
        isPreloadVideo = false;
        refreshAd();
        FrameLayout fl_ad_container = findViewById(R.id.express_container);
        new BannerUtil().Bannershow(this, "YOUR_BANNER_POS_ID", fl_ad_container, 390, 50);


        initviewrun();




    }

    private boolean isPreloadVideo;

    private void initviewrun() {
        no_back = findViewById(R.id.no_back);
        ig_logo = findViewById(R.id.ig_logo);
        tv_appname = findViewById(R.id.tv_appname);
        aboutVersion = findViewById(R.id.aboutVersion);
        fuwu= findViewById(R.id.fuwu);
        yinsi = findViewById(R.id.yinsi);
        icp_text = findViewById(R.id.icp_text);
        tv_appname.setText(AppUtils.getAppName(this));

        aboutVersion.setText(AppUtils.getVersionName(this));
        ig_logo.setImageBitmap(AppUtils.getBitmap(this));

        re_description = findViewById(R.id.re_description);

        re_recommend = findViewById(R.id.re_recommend);
         re_recommend.setOnClickListener(this);

         re_update = findViewById(R.id.re_update);
         re_update.setOnClickListener(this);


         fuwu.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(OpinionActivity.this, WebPolicyActivity.class);
                 // The privateRule flag and the url extra tell WebPolicyActivity which local page
                 // to load; the privacy handler below passes true.
                 intent.putExtra("privateRule",false);
                 intent.putExtra("url","file:////android_asset/userRule.html");
                 startActivity(intent);
             }
         });

         yinsi.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(OpinionActivity.this, WebPolicyActivity.class);
                 intent.putExtra("privateRule",true);
                 intent.putExtra("url","file:////android_asset/privateRule.html");
                 startActivity(intent);

             }
         });


         re_description.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(OpinionActivity.this, RecomentActivity.class);
                 startActivity(intent);
             }
         });

         icp_text.setOnClickListener(new View.OnClickListener(){
          @Override
          public void onClick(View v) {
           Intent intent = new Intent(OpinionActivity.this,WebmakeviewActivity.class);
           // WebmakeviewActivity receives the makeview flag together with the page in makeurl.
           intent.putExtra("makeview",false);
           intent.putExtra("makeurl","https://beian.miit.gov.cn/");


           startActivity(intent);
          }
         });

         no_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            finish();
           }
         });


    }

    private void StatusColor(boolean isColor) {//亮色模式状态栏和底部样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isColor) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置黑色字体

            } else {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//设置白色字体
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
      case R.id.re_recommend:
          // The dialog is shown before its window content is set. The share button lives in that
          // content, so it is found through the window and routed back to this onClick.
          alertDialog = new AlertDialog.Builder(this,  R.style.setAlertDialog_style).create();
          alertDialog.setCancelable(true);// 点击返回原生返回键时候点击空白处可以取消
          alertDialog.show();
          Window window = alertDialog.getWindow();
          // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear over the dialog.
          alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//可以弹出输入法
          window.setContentView(R.layout.dialog_shareapp);
          window.findViewById(R.id.share_send).setOnClickListener(this);


          break;

      case R.id.re_update:
       Toast.makeText(this, "已是最新版本"+AppUtils.getVersionName(this), Toast.LENGTH_LONG).show();
          break;

      case R.id.share_send:
       Intent intent = new Intent(Intent.ACTION_SEND);
       intent.setType("text/plain");
       intent.putExtra(Intent.EXTRA_TITLE, "分享："+this.getString(R.string.app_name));
       intent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.app_name)+"是一款非常实用的倒数日纪念日app，快捷重要日子记录提醒：进入app官方网站下载吧！");
          Intent shareIntent = Intent.createChooser(intent, "请选择一个要发送的应用：");
          // A failed start is caught and reported as a short toast instead of propagating.
          if (shareIntent == null) {
           return;
          }
          try {
           startActivity(shareIntent);
          } catch (ActivityNotFoundException e) {
           Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
          }





        // The share_send case has no break and falls through to here, which only breaks.
        default:
     break;
        }
    }

    /**
     * Opens this app's detail page through the store's market scheme. setPackage limits the intent
     * to one store package, and startActivity throws ActivityNotFoundException when nothing
     * handles it.
     */
    public static void jumpToAppStoreDetailUpdate(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("vivomarket://details?id=" + context.getPackageName() + "&th_name=self_update"));
        intent.setPackage("com.bbk.appstore");
        // NEW_TASK allows the start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void refreshAd() {
        try {
            // Asks for one ad. If the constructor throws NumberFormatException, nativeExpressAD
            // stays unset and no ad is requested.
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
     }

    /**
     * The width fills the screen and the height is fixed at 70.
     */
    private ADSize getMyADSize() {
     // 全屏宽，固定高度

        return new ADSize(ADSize.FULL_WIDTH, 70);

    }


    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad view is released and container emptied, so only one ad is shown at a
        // time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if(container.getVisibility() != View.VISIBLE){
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Only the first view is used, which matches the single ad asked for in loadAD(1).
        nativeExpressADView = list.get(0);
        if(!isPreloadVideo){
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }


    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Closing the ad removes its view, but nativeExpressADView keeps the reference until
        // onDestroy or the next load.
        if (null != container && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }



    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current ad view, if one was ever loaded.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }


    @Override
    public void onNoAD(AdError adError) {

    }

    private String getPosId() {

        return "YOUR_NATIVE_POS_ID";
    }

}
