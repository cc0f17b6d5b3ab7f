/*
 * Shows a task screen with three tasks (share, rate the app in a market, watch a reward video) and
 * a claim button, and also hosts a native ad, a banner and reward video ads. Each task has a
 * counter stored as an int in its own SharedPreferences file, and that counter decides whether the
 * task's to-do row or done row is visible. Counts change by three routes: a ComEvent received over
 * EventBus for sharing, writes made just before leaving for the market or the video, and a
 * runnable that rereads every file each 3 s. Claiming stores 100 in a fourth file, which locks
 * every row into the claimed look. onCreate must register with EventBus and look up views before
 * the state is applied, and onDestroy undoes both.
 */
package com.talvalia.mydaysmatters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.utils.BannerUtil;
import com.talvalia.mydaysmatters.utils.ComEvent;
import com.talvalia.mydaysmatters.utils.FullScreenVideoUtil;
import com.talvalia.mydaysmatters.utils.RewardVideoUtil;
import com.talvalia.mydaysmatters.utils.ShowDialog5;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three listener interfaces, but the item-selection callbacks are empty, so only the
 * two ad listeners do any work.
 */
public class TaskActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener,RewardVideoADListener, AdapterView.OnItemSelectedListener {
    /**
     * Each task has a pair of rows, the plain one for "not done" and the one ending in 1 for
     * "done"; the show methods make exactly one of each pair visible.
     */
    private RelativeLayout no_back, to_share,to_share1, to_praise, to_praise1,to_watch, to_watch1, to_get, to_get1;
    private TextView tv_share,tv_praise,tv_watch,sharesuccesedtip,text_prasice,praisetexttip,text_taskmatter;
    private ImageView img_get;

    /**
     * These keys are looked up inside separate preference files, so the same int slot name never
     * collides across tasks.
     */
    private static final String SHARE_TEXT = "share_text";
    private static final String PRAISE_TEXT = "praise_text";
    private static final String WATCH_TEXT = "watch_text";
    private static final String SUCCESSED_TEXT = "successed_text";
    private SharedPreferences myShareSharedPref,myPraiseSharedPref,myWatchSharedPref,mySuccessedSharedPref;
    /**
     * In-memory copies of the stored counts, refreshed by the getDataFromSharedPref methods right
     * before each visibility update; successcode is only written in onResume and logged.
     */
    private int shareid,sharecount,praisecount,watchcount,successcode,successed_code;

    /**
     * re_finger is made visible once the share or praise count reaches 1, and is never hidden
     * again in this class.
     */
    private RelativeLayout re_finger;

    //以下代码为广告模块

    private static final String TAG = "TaskActivity";
    private ViewGroup container;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * Set to false in onCreate before refreshAd, so onADLoaded adds and renders each loaded native
     * ad.
     */
    private boolean isPreloadVideo;
    private RewardVideoAD rewardVideoAD;
    /**
     * Gates showad: autoloadad resets it to false for each new load, and onADLoad sets it to true.
     */
    private boolean adLoaded;
    private boolean videoCached;
    private EditText posIdEdt;

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main thread's looper and the runnable may touch views.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        //使用runable循环更新UI
        @Override
        public void run() {
            // Each read is paired with its show call so the visibility always reflects the freshly
            // stored count, not a stale field.
            getDataFromSharedPrefshare();
            showvisibilityshare();
            getDataFromSharedPrefpraise();
            showvisibilitypraise();
            getDataFromSharedPrefwatch();
            showvisibilitywatch();
            getDataFromSharedPrefSucceed();
            showvisibilityfinish();
            // Reposts itself every 3000 ms until onDestroy removes it, so counts written while the
            // user was on another screen show up here. showvisibilityfinish runs last so that a
            // claimed state (100) overrides the per-task rows set just before it.
            handler.postDelayed(this, 3000);
        }
    };

    //以下代码为状态栏模块
    private void StatusColor(boolean dark) {
        // Applies only from API 23 up. On older versions the status bar text colour is left as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {//设置状态栏黑色字体
                getWindow().getDecorView().setSystemUiVisibility(  //android6.0以后可以对状态栏文字颜色和图标进行修改
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {//还原状态栏白色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Copies shareid into successcode only for this log line; nothing else in the class reads
        // successcode.
        successcode=shareid;
        Log.i("comEventBus", "======== "+successcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏沉浸式效果
        StatusColor(true);
        setContentView(R.layout.activity_task);
        //注册订阅者
        EventBus.getDefault().register(this);

        // The first pass runs 3 s after creation; the initial state is applied synchronously at
        // the end of onCreate instead.
        handler.postDelayed(runnable, 3000);//每三秒执行一次runnable.

        //读取用户已完成任务进度
        myShareSharedPref = getSharedPreferences("MyShare", Context.MODE_PRIVATE);
        // All four files must be opened here, before the get calls below and before the runnable
        // first fires, or those reads would hit null fields.
        myPraiseSharedPref = getSharedPreferences("MyPraise", Context.MODE_PRIVATE);
        myWatchSharedPref = getSharedPreferences("MyWatch", Context.MODE_PRIVATE);
        mySuccessedSharedPref = getSharedPreferences("MySuccessed", Context.MODE_PRIVATE);

        //向服务器请求广告
        //加载广告显示区域,自定议宽高
        container = findViewById(R.id.container);
        RelativeLayout express_container= findViewById(R.id.express_container);
        // Banner is placed into express_container, separate from the native-ad container, with the
        // size passed as 390 by 60.
        new BannerUtil().Bannershow(this,"YOUR_BANNER_CODE_ID", express_container,390,60);
        isPreloadVideo = false;
        refreshAd();

        // getview must run before the initdata and showvisibility calls, because they all use the
        // views it looks up.
        getview();
        // Each initdata method only attaches a click listener; nothing in them runs until the
        // matching row is tapped.
        initdatashare();
        getDataFromSharedPrefshare();
        showvisibilityshare();
        initdatapraise();
        getDataFromSharedPrefpraise();
        showvisibilitypraise();
        initdatawatch();
        getDataFromSharedPrefwatch();
        showvisibilitywatch();
        initdatafinish();
        getDataFromSharedPrefSucceed();
        showvisibilityfinish();
    }

    //设置全屏
    private void settingActionBar() {

        // requestWindowFeature only takes effect if called before setContentView, so this method
        // would have to run ahead of that call in onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //to hide actionBar
        getSupportActionBar().hide();  // to hide actionBar

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    //读写权限请求
    public Boolean checkPermission(){
        // Starts as true, so below API 23, where permissions are granted at install, the method
        // returns true without checking anything.
        Boolean i=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                i=false;
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                i=false;
            }

            Log.i("读写权限获取",  " ： " + i );
            //如果没有获取权限，那么去请求权限
            if (!i) {
                //申请多个权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }

        }
        // Returns the result checked before any request; the user's answer to request code 102
        // arrives later and asynchronously.
        return i;
    }

    /**
     * Looks up every view the other methods use, starts the pulse on img_get and wires the back
     * and task-matter links.
     */
    private void getview() {
        no_back = findViewById(R.id.no_back);
        to_share = findViewById(R.id.task_to_share);
        to_share1=findViewById(R.id.task_to_share1);
        to_praise = findViewById(R.id.task_to_praise);
        to_praise1=findViewById(R.id.task_to_praise1);
        to_watch = findViewById(R.id.task_to_watch);
        to_watch1 =findViewById(R.id.task_to_watch1);
        to_get=findViewById(R.id.to_get);
        to_get1=findViewById(R.id.to_get1);
        tv_share=findViewById(R.id.tv_share);
        tv_praise=findViewById(R.id.tv_praise);
        tv_watch=findViewById(R.id.tv_watch);
        //提示语的控件
        sharesuccesedtip=findViewById(R.id.sharesuccesedtip);
        text_prasice=findViewById(R.id.text_prasice);
        praisetexttip=findViewById(R.id.praisetexttip);

        text_taskmatter=findViewById(R.id.text_taskmatter);

        //手指控件
        re_finger=findViewById(R.id.re_finger);
        img_get=findViewById(R.id.img_get);
        // animScaleIn skips a null view, so a missing img_get does not crash here.
        animScaleIn(img_get);


        //增加返回按钮
        no_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View resalt) {
                finish();
            }
        });
        // 跳转到TaskMatterActivity
        text_taskmatter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskActivity.this, TaskMatterActivity.class);
                startActivity(intent);
            }
        });


    }



    //以下代码为分享任务
    private void initdatashare() {
        // The share count is not written here; it only changes when a ComEvent reaches
        // comEventBus, so a tap with count 0 just opens the share screen.
        to_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //将计数从SharedPreferences中提取出来，已分享过则只更新显示。

                getDataFromSharedPrefshare();
                if(sharecount >= 1){
                    showvisibilityshare();
                }else{
                    Intent intent = new Intent(TaskActivity.this, ShareImageActivity.class);
                    startActivity(intent);


                }
            }
        });
    }

    //获取已完成的任务进度
    private void getDataFromSharedPrefshare() {

        // Returns 0 when the key was never written, which shows the to-do row.
        sharecount = myShareSharedPref.getInt(SHARE_TEXT, 0);
    }

    //根据任务进度调整显示控件
    private void showvisibilityshare() {

        // Counts 1 and 2 or more take identical branches; a negative count matches no branch and
        // leaves the rows as they were.
        if(sharecount==0){
            to_share.setVisibility(View.VISIBLE);
            to_share1.setVisibility(View.GONE);
        }else if(sharecount==1){
            //直接设置控件显示
            to_share.setVisibility(View.GONE);
            to_share1.setVisibility(View.VISIBLE);
            //解锁前先把手指放出来
            re_finger.setVisibility(View.VISIBLE);
        }else if(sharecount >= 2){
            //直接设置控件显示
            to_share.setVisibility(View.GONE);
            to_share1.setVisibility(View.VISIBLE);
            //解锁前先把手指放出来
            re_finger.setVisibility(View.VISIBLE);
        }
    }

    //以下代码为五星评价任务
    private void initdatapraise() {
        // The count is saved before the market opens, so the task counts as done even if the user
        // never rates, and even if goToMarket bails out with a toast.
        to_praise.setOnClickListener(new View.OnClickListener() {
            //点击按钮
            public void onClick(View resalt) {

                if(praisecount==0){

                    praisecount=praisecount+1;
                }
                //将计数从SharedPreferences中提取出来
                praisecount = myPraiseSharedPref.getInt(PRAISE_TEXT, 0);
                //评价前将计数存入到SharedPreferences中，回到本页面后更新计数记录。
                praisecount=praisecount+1;
                SharedPreferences.Editor editor = myPraiseSharedPref.edit();
                editor.putInt(PRAISE_TEXT, praisecount); // value to store
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the runnable's next read already sees the new count.
                editor.apply();
                //跳转到应用市场
                goToMarket();

            }
        });
    }

    private void getDataFromSharedPrefpraise() {

        praisecount = myPraiseSharedPref.getInt(PRAISE_TEXT, 0);
    }

    /**
     * Same mapping as the share rows: 0 shows the to-do row, any positive count shows the done row
     * and reveals re_finger.
     */
    private void showvisibilitypraise() {
        if(praisecount==0){
            to_praise.setVisibility(View.VISIBLE);
            to_praise1.setVisibility(View.GONE);
        }else if(praisecount==1){
            //直接设置控件显示
            to_praise.setVisibility(View.GONE);
            to_praise1.setVisibility(View.VISIBLE);
            re_finger.setVisibility(View.VISIBLE);
        }else if(praisecount>=2){
            //直接设置控件显示
            to_praise.setVisibility(View.GONE);
            to_praise1.setVisibility(View.VISIBLE);
            re_finger.setVisibility(View.VISIBLE);
        }
    }

    //以下代码为看广告任务
    private void initdatawatch(){

        // Follows the praise pattern: the incremented count is saved first, then goToWatch starts
        // loading a reward video, so a failed ad load still counts the task as done.
        to_watch.setOnClickListener(new View.OnClickListener(){
            public void onClick(View resalt){

                if(watchcount==0){

                    watchcount=watchcount+1;
                }

                //将计数从SharedPreferences中提取出来
                watchcount = myWatchSharedPref.getInt(WATCH_TEXT, 0);
                //将计数存入到SharedPreferences中，回到本页面后更新计数记录。
                watchcount=watchcount+1;
                SharedPreferences.Editor editor = myWatchSharedPref.edit();
                editor.putInt(WATCH_TEXT, watchcount); // value to store
                editor.apply();
                goToWatch();
            }
        });
    }

    private void getDataFromSharedPrefwatch(){

        watchcount = myWatchSharedPref.getInt(WATCH_TEXT, 0);
    }

    /**
     * Unlike the share and praise rows, a positive watch count does not reveal re_finger.
     */
    private void showvisibilitywatch(){
        if(watchcount==0){
            to_watch.setVisibility(View.VISIBLE);
            to_watch1.setVisibility(View.GONE);
        }else if(watchcount==1){
            //直接设置控件显示
            to_watch.setVisibility(View.GONE);
            to_watch1.setVisibility(View.VISIBLE);

        }else if(watchcount>=2){
            //直接设置控件显示
            to_watch.setVisibility(View.GONE);
            to_watch1.setVisibility(View.VISIBLE);

        }

    }

    //以下代码为完成任务块
    private void initdatafinish(){
        to_get.setOnClickListener(new View.OnClickListener(){
            public void onClick(View resalt){

                    // Any single finished task is enough; with share 0, praise 1, watch 0 the
                    // dialog opens. The counts are the in-memory copies last refreshed by onCreate
                    // or the runnable.
                    if(praisecount >=1 || sharecount >=1 || watchcount>=1) {

                        new ShowDialog5().show(TaskActivity.this, "恭喜完成任务：", "已经解锁个性主题功能！！", new ShowDialog5.OnBottomClickListener() {
                            //点击按钮
                            @Override
                            public void positive() {
                                // Only the positive button acts; negative leaves everything
                                // unchanged so the user can claim later.
                                to_get.setVisibility(View.GONE);
                                to_get1.setVisibility(View.VISIBLE);

                                //保存任务完成成功代码
                                SharedPreferences.Editor editor = mySuccessedSharedPref.edit();
                                // 100 is the marker read back by getDataFromSharedPrefSucceed. It
                                // is saved before finish() so the claimed state survives closing
                                // the screen.
                                editor.putInt(SUCCESSED_TEXT, 100); // value to store
                                editor.apply();

                                //新开全屏广告
                                new FullScreenVideoUtil().FullScreenVideoshow(TaskActivity.this,"YOUR_FULL_SCREEN_VIDEO_CODE_ID");
                                //新开激励视频
                                new RewardVideoUtil().RewardVideoshow(TaskActivity.this);
                                // Both ads are started with this activity as context before it
                                // finishes, so they are launched before the screen closes.
                                finish();
                            }
                            //点击按钮
                            @Override
                            public void negative() {
                            }
                        });
                    }else{
                        Toast.makeText(TaskActivity.this,"请先完成任务再来领取吧！", Toast.LENGTH_SHORT).show();
                    }
            }
        });

    }

    //编写Scale动画效果
    public static void animScaleIn(View target) {
        //缩放--ScaleAnimation
        ScaleAnimation animation1 = new ScaleAnimation(
                1f, 1.2f,//起始和结束时x方向的伸缩倍数
                1f, 1.2f,//起始和结束时y方向的伸缩倍数
                Animation.RELATIVE_TO_SELF, 0.5f,//确定缩放中心点的模式
                Animation.RELATIVE_TO_SELF, 0.5f);//确定缩放中心点的模式

        // Each pass lasts 300 ms; reverse mode makes repeats alternate between growing to 1.2
        // times about the view's centre and shrinking back.
        animation1.setDuration(300);
        animation1.setFillAfter(true);
        animation1.setRepeatMode(Animation.REVERSE);
        animation1.setRepeatCount(10000);


        // Uses the same duration and repeat settings as the scale so the fade from full to 0.8
        // opacity stays in step with the pulse.
        AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.8f);
        animation2.setDuration(300);
        animation2.setRepeatCount(10000);
        animation2.setRepeatMode(Animation.REVERSE);
        animation2.setFillAfter(true);

        // True makes both children share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);
        if (target != null) {
            target.startAnimation(animationSet);//启动动画
        }

    }

    //获取已完成的任务进度
    private void getDataFromSharedPrefSucceed() {

        // Stays 0 until a claim is made; only the value 100 counts as claimed.
        successed_code = mySuccessedSharedPref.getInt(SUCCESSED_TEXT, 0);
    }

    //根据任务进度调整显示控件
    private void showvisibilityfinish() {

        // When claimed, every task is forced to its done row and relabelled. Otherwise only the
        // claim row is reset, and the task rows keep what their own show methods set.
        if(successed_code==100){
            //直接设置控件显示
            to_get.setVisibility(View.GONE);
            to_get1.setVisibility(View.VISIBLE);
            to_share.setVisibility(View.GONE);
            to_share1.setVisibility(View.VISIBLE);
            to_praise.setVisibility(View.GONE);
            to_praise1.setVisibility(View.VISIBLE);
            to_watch.setVisibility(View.GONE);
            to_watch1.setVisibility(View.VISIBLE);

            tv_share.setText("已领取");
            tv_praise.setText("已领取");
            tv_watch.setText("已领取");

        }else{
            to_get.setVisibility(View.VISIBLE);
            to_get1.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到应用市场。用户可以到应用市场去进行评分
     */
    private void goToMarket() {

        // Checked first so a device with nothing to handle market links gets a toast instead of a
        // failed launch.
        if (!isMarketInstalled(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "您的手机没有安装应用市场", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Builds a market details link for this app's own package; the resolveActivity guard
            // starts nothing if no handler matches, and the catch covers exceptions thrown while
            // launching.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            // 没有应用市场
            Toast.makeText(getApplicationContext(), "手机没有安装应用市场", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 判断用户是否安装应用市场
     */
    public static boolean isMarketInstalled(Context context) {
        // Builds an implicit intent for a market details link to a fixed package and asks
        // PackageManager for default-category activities that can handle it; any match at all
        // counts as a market being present.
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> info = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info.size() != 0;
    }


    /**
     * 当EventBus post ComEvent事件时会调用此方法
     * 此注解里的类型为：ThreadMode.MAIN表示无论事件在什么线程中发布，该方法都会在UI线程中执行！
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(ComEvent event){
        Log.i("comEventBus","comEventBus = "+event.id);
        // Event ids below 1 are ignored, so an event never resets a stored share count to 0.
        if(event.id>=1){
            // Any id of 1 or more becomes the stored share count, so id 2 stores 2 and shows the
            // done row. re_finger is not revealed here; the runnable's next pass does that.
            sharecount = event.id;
            //回到分享页面后，写入SharedPreferences中。

            SharedPreferences.Editor editor = myShareSharedPref.edit();
            editor.putInt(SHARE_TEXT, sharecount); // value to store
            editor.apply();

            if(sharecount==0){
                to_share.setVisibility(View.VISIBLE);
                to_share1.setVisibility(View.GONE);
            }else if(sharecount==1){
                //直接设置控件显示
                to_share.setVisibility(View.GONE);
                to_share1.setVisibility(View.VISIBLE);
            }else if(sharecount >= 2){
                //直接设置控件显示
                to_share.setVisibility(View.GONE);
                to_share1.setVisibility(View.VISIBLE);
            }
        }

    }

    // 初始化和加载广告

    private void refreshAd() {
        // Loads one native ad. Only NumberFormatException is caught and ignored; load failures are
        // reported through onNoAD, which does nothing.
        try {
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);

            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
    }

    private ADSize getMyADSize() {
        // Full container width and a height of 70.
        return new ADSize(ADSize.FULL_WIDTH, 70);
    }

    //广告添加后的回调
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Destroys the previous ad view and clears the container before taking the first ad of the
        // list, so the container never holds more than one ad; the list must hold at least one ad.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        nativeExpressADView = adList.get(0);
        if(!isPreloadVideo){
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    //场景广告关闭后的回调
    @Override
    public void onADClosed(NativeExpressADView adView) {
        // The null check covers a close callback arriving before the container has been looked up.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    //页面关闭后的回调
    @Override
    protected void onDestroy() {
        // Unregistering and removing the runnable keep EventBus events and the 3 s loop from
        // touching views after destruction; the native ad view is then released.
        super.onDestroy();
        //注销订阅者
        EventBus.getDefault().unregister(this);
        //停止循环更新UI
        handler.removeCallbacks(runnable);
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

    }

    /**
     * Called only from onADLoad. The hasShown check stops the same ad data from being played
     * twice, and isValid rejects data that has expired.
     */
    private void showad() { // 广告展示检查1：广告成功加载
        if (!adLoaded) {
            return;
        }

        if (rewardVideoAD != null) {
            if (rewardVideoAD.hasShown()) { // 广告展示检查2：当前广告数据还没有展示过
                return;
            }
            if (rewardVideoAD.isValid()) {//广告展示检查3：广告不能是无效状态

                rewardVideoAD.showAD(this);

            }
        }
    }

    //开始加载广告数据的方法
    private void autoloadad() {
        // Each call builds a new RewardVideoAD, passing the checkbox state as its last argument,
        // and resets both flags so showad waits for this load rather than an earlier one.
        CheckBox checkBox = findViewById(R.id.volume_on_checkbox);
        rewardVideoAD = new RewardVideoAD(this, getRewardPosId(), this, checkBox.isChecked());// 传入Activity
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();  //加载广告
    }

    @Override
    public void onADLoad() {
        // The ad is shown as soon as data arrives, without waiting for onVideoCached.
        adLoaded = true;
        // 广告可以展示的时候,立即显示广告

        showad();
    }

    @Override
    public void onVideoCached() {
        // Recorded and logged only; showad does not read videoCached.
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {

        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
    }

    @Override
    public void onError(AdError adError) {
        // Reward video errors surface to the user as a long toast with the error code and message,
        // formatted in the device locale.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private String getRewardPosId() {
        // Reward video slot id passed to the RewardVideoAD constructor in autoloadad.
        return "YOUR_REWARD_VIDEO_POS_ID";/*激励视频id*/
    }

    // 信息流广告位ID

    private String getPosId() {
        // Native ad slot id used by refreshAd.
        return "YOUR_NATIVE_EXPRESS_POS_ID";
    }

    //模板广告点击后的回调
    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    //  展示到用户时的回调
    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    //广告渲染失败时的回调

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    /**
     * A native ad failure leaves the container with whatever it already held.
     */
    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    /**
     * Part of the item-selection interface; nothing in this class uses the selection.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void goToWatch(){
        // Only starts the load; the video is displayed later from onADLoad through showad.
        autoloadad();
    }

    }
