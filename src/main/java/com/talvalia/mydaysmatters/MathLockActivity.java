/*
 * Hosts the PIN pad and registers itself as the pad's PasswordDone callback. It also listens on
 * the default EventBus while it exists. It finishes on a successful check or on MyMessageEvent
 * "1", and any MessageEvent sets the default preference "ison" to true. What the back key does
 * depends on the "seccess" extra.
 */
package com.talvalia.mydaysmatters;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.mydaysmatters.utils.MessageEvent;
import com.talvalia.mydaysmatters.utils.MyMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MathLockActivity extends AppCompatActivity implements CustomMathLockView.PasswordDone {

    private CustomMathLockView mathlock_view;
    private int seccode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusColor(true);
        setContentView(R.layout.activity_mathlock);
        // Registered here and unregistered in onDestroy; the two @Subscribe methods only receive
        // events in between.
        EventBus.getDefault().register(this);
        mathlock_view = findViewById(R.id.mathlock_view);
        mathlock_view.setCallBack(this);

        // Defaults to 0 when the extra is absent, which makes back go to the home screen.
        seccode = getIntent().getIntExtra("seccess",0);
        Log.i("seccode",""+ seccode);
    }

    private void StatusColor(boolean isColor) {//亮色模式状态栏和底部样式
        // The light status bar flag exists from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isColor) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置黑色字体

            } else {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//设置白色字体
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void myEventBusMessage(MyMessageEvent messageEvent) {
        Log.i("EventBus", "name = " + messageEvent.name);
        // Other names, such as the "2" posted by closeview, are only logged.
        if (messageEvent.name.equals("1")){
              finish();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void EventBusMessage(MessageEvent messageEvent) {
        Log.i("EventBus", "ig= " + messageEvent.id);
        if (messageEvent != null){
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putBoolean("ison",true);
            // apply is tried first. commit is used if the editor implementation throws
            // AbstractMethodError for it.
            try {
                editor.apply();
            } catch (AbstractMethodError unused) {
                editor.commit();
            }


        }

    }

    @Override
    public void onCheckSuccess() {
             finish();

    }

    @Override
    public void onBackPressed() {
        if (seccode == 0){
            // Launching the home intent moves the user away without finishing this activity, so
            // the lock stays in the task. Codes other than 0 and 28 make back do nothing except
            // log.
            Intent home = new Intent(Intent.ACTION_MAIN);

            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            home.addCategory(Intent.CATEGORY_HOME);

            startActivity(home);
        }else {
            if (seccode == 28){
                finish();
            }
        }



        Log.i("seccode",""+ seccode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
