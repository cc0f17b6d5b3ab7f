/*
 * Lets the user pick a start and an end date-time and shows the absolute gap between them as days,
 * hours, minutes and seconds, while loading a native express ad and a banner into their own
 * containers. onCreate wires every view: four picker rows write startTime or finalTime as
 * "yyyy-MM-dd HH:mm:ss" strings, and two calculate buttons parse those strings back with the
 * shared format field and render the breakdown. The ad listener callbacks keep one ad view in the
 * container at a time, destroying the previous one on each load and in onDestroy. startTime has a
 * fixed default and finalTime starts as the creation time, so a calculation works before any pick.
 */
package com.talvalia.mydaysmatters;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.utils.BannerUtil;
import com.loper7.layout.StringUtils;
import com.loper7.layout.dialog.CardDatePickerDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalculaterTimeActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {
    private TextView mContent;
    private RelativeLayout data_to_start;
    private RelativeLayout data_to_final;
    private RelativeLayout no_back;
    private RelativeLayout to_get;

    private RelativeLayout star_caculater_result;
    private ViewGroup container;
    private SimpleDateFormat format;
    /**
     * Last computed span in milliseconds; each calculate click overwrites it, and after the abs
     * step it is never negative.
     */
    private Long diff;
    /**
     * Default start shown until a pick replaces it; any replacement must match the pattern in
     * format, or parsing throws and the result text is left unchanged.
     */
    private String startTime ="2020-01-01 00:00:00";
    private String finalTime;

    private TextView text_start;
    private TextView text_final;

    private LinearLayout ll_finaltime;
    private LinearLayout ll_starttime;
    private NativeExpressADView nativeExpressADView;


    private LinearLayout ll_diff;
    private TextView from_time;
    private TextView to_time;

    public String oldtime;
    public String newtime;
      private NativeExpressAD nativeExpressAD;

    /**
     * Set to false in onCreate; when true, onADLoaded keeps the loaded ad but neither adds it to
     * the container nor renders it.
     */
    private boolean isPreloadVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();
        StatusColor(true);
        setContentView(R.layout.activity_calculatetime);
        // Shared by both calculate handlers; it uses the same pattern as stampToDate and the
        // picker strings, so every string this screen produces parses back, using the default time
        // zone.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        // Assigned before text_final is filled below, so the end row shows the current time on
        // first display.
        finalTime =stampToDate(System.currentTimeMillis());

        mContent = findViewById(R.id.content);
         container = findViewById(R.id.container);
        isPreloadVideo=false;
        // container must already be assigned here, because onADLoaded adds the ad to it.
        refreshAd();
        FrameLayout mExpressBannerContainer = findViewById(R.id.express_container);
        new BannerUtil().Bannershow(this, "YOUR_BANNER_POS_ID", mExpressBannerContainer,390,50);

       data_to_start = findViewById(R.id.data_to_start);
        data_to_final =findViewById(R.id.data_to_final);

        text_start =findViewById(R.id.text_start);
        text_final =findViewById(R.id.text_final);
        to_get =findViewById(R.id.to_get);
        from_time=findViewById(R.id.from_time);
        to_time=findViewById(R.id.to_time);

        ll_diff = findViewById(R.id.ll_diff);
        no_back=findViewById(R.id.no_back);
        star_caculater_result=findViewById(R.id.star_caculater_result);

        text_final.setText(finalTime);


        ll_starttime=findViewById(R.id.ll_starttime);
        ll_finaltime=findViewById(R.id.ll_finaltime);

        // This row and data_to_start below open the same picker and write the same field and
        // label, so a change to the output pattern has to be made in both and kept equal to
        // format.
        ll_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CardDatePickerDialog(CalculaterTimeActivity.this)
                        .setOnChooseListener(new CardDatePickerDialog.OnChooseListener() {
                            @Override
                            public void onChoose(long millisecond) {
                                startTime=  StringUtils.conversionTime(millisecond, "yyyy-MM-dd HH:mm:ss");
                                text_start.setText(startTime);
                                Log.i("Mytime",startTime+"");
                            }
                        })
                        .show();
            }
        });

        ll_finaltime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CardDatePickerDialog(CalculaterTimeActivity.this)
                        .setOnChooseListener(new CardDatePickerDialog.OnChooseListener() {
                            @Override
                            public void onChoose(long millisecond) {
                                finalTime=  StringUtils.conversionTime(millisecond, "yyyy-MM-dd HH:mm:ss");
                               text_final.setText(finalTime);
                                Log.i("Mytime",finalTime+"");
                            }
                        })
                        .show();
            }
        });

        data_to_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CardDatePickerDialog(CalculaterTimeActivity.this)
                        .setOnChooseListener(new CardDatePickerDialog.OnChooseListener() {
                            @Override
                            public void onChoose(long millisecond) {
                                startTime=  StringUtils.conversionTime(millisecond, "yyyy-MM-dd HH:mm:ss");
                                text_start.setText(startTime);
                                Log.i("Mytime",startTime+"");
                            }
                        })
                        .show();
            }
        });

        data_to_final.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CardDatePickerDialog(CalculaterTimeActivity.this)
                        .setOnChooseListener(new CardDatePickerDialog.OnChooseListener() {
                            @Override
                            public void onChoose(long millisecond) {
                                finalTime=  StringUtils.conversionTime(millisecond, "yyyy-MM-dd HH:mm:ss");
                                text_final.setText(finalTime);
                                Log.i("Mytime",finalTime+"");
                            }
                        })
                        .show();
            }
        });
        star_caculater_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result panel is shown before parsing, so if a parse fails it appears with
                // the from and to texts but with mContent unchanged.
                ll_diff.setVisibility(View.VISIBLE);
                try {
                    from_time.setText(startTime);
                    to_time.setText(finalTime);

                    // Example: startTime "2020-01-01 00:00:00" and finalTime "2020-01-02 01:01:01"
                    // parse to instants 90061000 ms apart.
                    Date d1 = format.parse(finalTime);
                    Date d2 = format.parse(startTime);

                    //毫秒ms
                    diff = d1.getTime() - d2.getTime();

                    // Taking the absolute value makes the order of the picks irrelevant, so an end
                    // before the start gives the same breakdown.
                    if(diff<0){//解决负数异常
                        diff=Math.abs(diff);
                    }

                    // Each unit subtracts the larger units already taken; for diff = 90061000: day
                    // = 1, hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1, s = 90061 - 86400 -
                    // 3600 - 60 = 1. Milliseconds below a whole second are dropped by integer
                    // division.
                    Long day = diff / (24 * 60 * 60 * 1000);
                    Long hour = (diff / (60 * 60 * 1000) - day * 24);
                    Long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    Long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

                    Log.e("tag","diff =" + String.valueOf(diff));
                    Log.e("tag","day =" + day);
                    Log.e("tag","hour =" + hour);
                    Log.e("tag","min =" + min);
                    Log.e("tag","second =" + s);

                    mContent.setText(day + "天 ，" + hour + "时 ，" + min + "分 ，" + s + "秒");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Repeats the star_caculater_result computation line for line, so any change to the
        // breakdown or its text has to be made in both handlers.
        to_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_diff.setVisibility(View.VISIBLE);
                try {
                    from_time.setText(startTime);
                    to_time.setText(finalTime);

                    Date d1 = format.parse(finalTime);
                    Date d2 = format.parse(startTime);

                    //毫秒ms
                    diff = d1.getTime() - d2.getTime();

                    if(diff<0){//解决负数异常
                        diff=Math.abs(diff);
                    }

                    Long day = diff / (24 * 60 * 60 * 1000);
                    Long hour = (diff / (60 * 60 * 1000) - day * 24);
                    Long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    Long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

                    Log.e("tag","diff =" + String.valueOf(diff));
                    Log.e("tag","day =" + day);
                    Log.e("tag","hour =" + hour);
                    Log.e("tag","min =" + min);
                    Log.e("tag","second =" + s);

                    mContent.setText(day + "天 ，" + hour + "时 ，" + min + "分 ，" + s + "秒");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Closes this screen and returns to the previous one in the back stack.
        no_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Parses a string in the screen's pattern and returns its epoch milliseconds as a decimal
     * string; a string that doesn't match makes parse throw ParseException, which this method
     * passes on to its caller.
     */
    public String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return String.valueOf(simpleDateFormat.parse(s).getTime());
    }
    /**
     * 将时间戳转换为时间
     */
    public  String stampToDate(long s){
        // A new formatter is created on each call; it formats in the default time zone, so the
        // value matches what format parses back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(s));
    }

    private void StatusColor(boolean isdark) {
        // The status bar text colour is changed only from API 23. Each branch replaces all system
        // UI flags with the single flag it sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 大于等于 23 时
            if (isdark) {
                //根据isdark的值来判断是否要把状态栏字体颜色设置为暗色
                //设置状态栏黑色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {//如果不是的话，设置状态栏白色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * 刷新广告
     */

    private void refreshAd() {
        try {
            // This activity is the listener, so results arrive through the callbacks below;
            // loadAD(1) asks for a single ad, which is why onADLoaded reads only index 0. A
            // NumberFormatException is swallowed, leaving no ad loaded and the container as it
            // was.
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this); // 传入Activity
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }


    }

    private ADSize getMyADSize() {
        // Requests an ad as wide as its container and 70 high.
        return new ADSize(ADSize.FULL_WIDTH,70);
    }
    @Override
    public void onNoAD(AdError error) {
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // 释放前一个展示的NativeExpressADView的资源
        if (nativeExpressADView != null) {
            // The ad from an earlier load is destroyed before its reference is replaced, so only
            // the newest ad view stays held.
            nativeExpressADView.destroy();
        }

        // 确保容器有内容的情况下才让容器显示出来
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Clearing the container keeps a single ad view in it when a new one is added.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // 保存NativeExpressADView的引用
        nativeExpressADView = adList.get(0); // 只接收广告个数为1的广告，因此将第一个广告赋值给nativeExpressADView即可

        // 不调用render，广告是不可见的，点击也不会生效的哦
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
        // Removes the closed ad from the screen but keeps the reference, so onDestroy still
        // destroys it.
        if (container != null && container.getChildCount() > 0){
            container.removeAllViews();
        }

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the ad view from the latest load is still held here; earlier ones were destroyed in
        // onADLoaded.
        if (this.nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * 获取广告位ID
     */

    private String getPosId() {
        // Constant ad position ID passed to the NativeExpressAD constructor in refreshAd.
        return "YOUR_POS_ID";
    }
}
