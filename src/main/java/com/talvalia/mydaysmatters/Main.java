/*
 * Runs the main screen of the app. It lists Days records read through CHAO into a shared list
 * shown by DaysAdapter1. From there the user can open the editor, delete a record with a long
 * press, filter by category and open other screens from a navigation drawer. onCreate sets up the
 * ads and the exit dialog and builds the screen through getdata. Edits come back through
 * onActivityResult, which writes to the database according to the returned mode and then reloads
 * the list. onResume reapplies the empty-list tip and the saved background, and onDestroy releases
 * the ad views and stops the repeating shake of img_king.
 */
package com.talvalia.mydaysmatters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.talvalia.mydaysmatters.canlandar.CalandarActivity;
import com.talvalia.mydaysmatters.days.CHAO;
import com.talvalia.mydaysmatters.days.Days;
import com.talvalia.mydaysmatters.days.DaysAdapter1;
import com.talvalia.mydaysmatters.days.EditDaysActivity;
import com.talvalia.mydaysmatters.finger.PassWordActivity;
import com.talvalia.mydaysmatters.utils.BannerUtil;
import com.talvalia.mydaysmatters.utils.DensityUtil;
import com.talvalia.mydaysmatters.utils.FullScreenVideoUtil;
import com.talvalia.mydaysmatters.utils.ShowDialog1;
import com.talvalia.mydaysmatters.utils.ShowViewDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own list click and long-click listener and the listener for both ad types.
 * The callbacks without arguments serve the unified banner, and those taking a NativeExpressADView
 * serve the native express ad.
 */
public class Main extends AppCompatActivity
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        UnifiedBannerADListener, NativeExpressAD.NativeExpressADListener {
    private TextView title_text;
    private RelativeLayout re_title_text;
    private FloatingActionButton mianfab;
    private RelativeLayout re_mian_text;
    private ListView main_listview;
    /**
     * This is the one list object handed to the adapter in getviewdata. refreshListView clears and
     * refills it in place rather than replacing it, so the adapter keeps seeing the current rows.
     */
    private List<Days> list;
    private DaysAdapter1 adapter;
    /**
     * Holds the category text last chosen in the title dialog, which is then passed to the adapter
     * filter. It stays null until the user picks a row.
     */
    private String classical;
    private RelativeLayout reexit;
    private RelativeLayout main_mode;
    private Handler handler = new Handler();
    private RelativeLayout main_king;
    private ImageView img_king;
    /**
     * Exit confirmation shown from onBackPressed. It is built once in onCreate and reused on every
     * back press.
     */
    private ShowViewDialog mDialog;
    private TextView tranagin, onpress_finish;

    ViewGroup bannerContainer;
    /**
     * bv and posId change together: getBanner reuses bv only while posId already holds the id it
     * would set. The banner callbacks set bv to null after destroying it, so the next getBanner
     * call builds a fresh view.
     */
    UnifiedBannerView bv;
    String posId;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private ViewGroup container;
    /**
     * Nothing in this class assigns this flag, so it stays false. onADLoaded therefore adds and
     * renders each loaded native view at once.
     */
    private boolean isPreloadVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenInfoUtils.fullScreen(this);
        // Passing true picks the light status bar, which gives dark icons.
        StatusColor(true);
        setContentView(R.layout.main);
        // bannerContainer must be found before getBanner runs, because getBanner adds the banner
        // view into it. loadAD then starts the request, and the outcome comes back to this
        // activity's banner callbacks.
        bannerContainer = this.findViewById(R.id.bannerContainer);
        this.getBanner().loadAD();
        container = this.findViewById(R.id.container);
        reexit = this.findViewById(R.id.reexit);
        tranagin = this.findViewById(R.id.tranagin);
        onpress_finish = this.findViewById(R.id.onpress_finish);
        // The flag is read from the default shared preferences. A missing key counts as false.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ison", false)) {
            getdata();
        } else {
            // When the "ison" preference is set, MathLockActivity is started on top with seccess
            // 26. This activity still builds its screen through the getdata call below.
            Intent intent = new Intent(this, MathLockActivity.class);
            intent.putExtra("seccess", 26);
            startActivity(intent);
        }
        getdata();
        FrameLayout expressContainer = this.findViewById(R.id.express_container1);
        new BannerUtil ().Bannershow(this,"YOUR_BANNER_CODE_ID",expressContainer,390,50);

        new FullScreenVideoUtil ().FullScreenVideoshow(this,"YOUR_FULLSCREEN_VIDEO_CODE_ID");

        // Wrap-content dialog centred on screen with the dialog_time layout. Because
        // setCancelable(false) is set, neither back nor a touch outside closes it. Only its two
        // buttons act.
        mDialog = new ShowViewDialog(this,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_time,R.style.Theme_dialog, Gravity.CENTER,0);
        mDialog.setCancelable(false);
        TextView cancel = mDialog.findViewById(R.id.Dialog_Cancel);
        TextView Enter = mDialog.findViewById(R.id.Dialog_Enter);
        // The dialog layout carries its own ad slot, which is filled further down with a 270 by
        // 160 banner from the same helper.
        RelativeLayout dialogExpressContainer = mDialog.findViewById(R.id.express_container);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        Enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
                mDialog.dismiss();
            }
        });
        new BannerUtil().Bannershow(this,"YOUR_DIALOG_BANNER_CODE_ID",dialogExpressContainer,270,160);
        // onpress_finish and tranagin sit on the reexit panel. The first ends the process and the
        // second only hides the panel again.
        onpress_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
            }
        });
        tranagin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reexit.setVisibility(View.GONE);
            }
        });
    }

    private void getdata() {
        // The handler was created on the main thread, so the shake animations run on the UI
        // thread. getviewdata must run before showOrHideTip, which reads list and re_mian_text
        // assigned there.
        handler.postDelayed(shakeRunnable, 5000);
        getmainview();
        getviewdata();
        showOrHideTip();
    }

    /**
     * Wires the toolbar to the drawer and gives each of the five header rows of the navigation
     * view a listener that starts one screen. Rows item1 to item5 open TaskActivity,
     * CalandarActivity, PassWordActivity, CalculaterTimeActivity and SettingActivity.
     */
    private void getmainview() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        RelativeLayout drawer = findViewById(R.id.open);
        final NavigationView navigationView = findViewById(R.id.navigation_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);
        // The two zero arguments are the open and close description string ids. syncState then
        // draws the toggle's icon to match the drawer's current state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Main.this, drawerLayout, toolbar, 0, 0);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.setNavigationIcon(R.drawable.draw_menu);
            }
        });
        // performClick runs the listener above at once. The toolbar's navigation icon is therefore
        // replaced by draw_menu right after syncState has set the toggle's own icon, and swapping
        // these two steps would leave the toggle icon showing.
        drawer.performClick();//模拟点击
        // The five rows live in the first header view, not in the menu, so they are found through
        // getHeaderView(0).
        View headView = navigationView.getHeaderView(0);
        ImageView img = headView.findViewById(R.id.iv_head);
        RelativeLayout item1 = headView.findViewById(R.id.item1);
        RelativeLayout item2 = headView.findViewById(R.id.item2);
        RelativeLayout item3 = headView.findViewById(R.id.item3);
        RelativeLayout item4 = headView.findViewById(R.id.item4);
        RelativeLayout item5 = headView.findViewById(R.id.item5);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main.this, TaskActivity.class);
                startActivity(intent);
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Main.this, CalandarActivity.class);
                startActivity(intent1);
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main.this, PassWordActivity.class);
                startActivity(intent);
            }
        });
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main.this, CalculaterTimeActivity.class);
                startActivity(intent);
            }
        });
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main.this, SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the main views, builds the adapter over list, loads the stored rows and attaches
     * listeners for the list, the add button, the crown, the mode dialog and the category dialog.
     */
    private void getviewdata() {
        title_text = findViewById(R.id.title_text);
        re_title_text = findViewById(R.id.re_title_text);
        img_king = findViewById(R.id.img_king);
        main_king = findViewById(R.id.main_king);
        main_mode = findViewById(R.id.main_mode);
        re_mian_text = findViewById(R.id.re_mian_text);
        mianfab = findViewById(R.id.mianfab);
        main_listview = findViewById(R.id.main_listview);
        // The adapter has to exist before refreshListView, which fills list and then calls
        // notifyDataSetChanged on it.
        list = new ArrayList<>();
        adapter = new DaysAdapter1(this, list);
        main_listview.setAdapter(adapter);
        refreshListView();
        //设置条目监听
        main_listview.setOnItemClickListener(this);
        //设置条目长按监听
        main_listview.setOnItemLongClickListener(this);
        // Starts the editor with mode 4 and request code 1. onActivityResult acts only on the mode
        // extra the editor sends back, not on the request code.
        mianfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main.this, EditDaysActivity.class);
                intent.putExtra("mode", 4);
                startActivityForResult(intent, 1);
            }
        });

        main_king.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive button of this dialog sends the user to the store page through
                // goToMarket. The negative button does nothing.
                new ShowDialog1().show1(Main.this, "命运之手：", "程序猿小哥哥也不容易\n最后那根头发能不能保住就看你的了！！", new ShowDialog1.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        //图标点击后去市场评价
                        goToMarket();
                    }

                    @Override
                    public void negative() {

                    }
                });
            }
        });
        main_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bottom-style dialog from the CustomDialog style. Both of its rows only dismiss
                // it.
                final Dialog bottomDialog = new Dialog(Main.this, R.style.CustomDialog);
                View contentView = LayoutInflater.from(Main.this).inflate(R.layout.dialog_mode_layout, null);
                bottomDialog.setContentView(contentView);
                // The params are read after setContentView because a view inflated with a null
                // parent has no layout params until the dialog attaches it. The cast relies on the
                // params the dialog's container gives it.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                // The dialog is as wide as the screen minus dp2px(16) and gets a bottom margin of
                // dp2px(8). Gravity.TOP below then pins it to the top of the window.
                layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(Main.this, 16f);
                layoutParams.bottomMargin = DensityUtil.dp2px(Main.this, 8f);
                contentView.setLayoutParams(layoutParams);
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.getWindow().setGravity(Gravity.TOP);
                bottomDialog.show();
                //简洁
                contentView.findViewById(R.id.easy_mode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                //卡片
                contentView.findViewById(R.id.re_card).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        });
        re_title_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built the same way as the mode dialog, but inflated from the category layout.
                // Each row sets classical, shows it in title_text, closes the dialog and runs the
                // adapter's filter with that key.
                final Dialog bottomDialog = new Dialog(Main.this, R.style.CustomDialog);
                View contentView = LayoutInflater.from(Main.this).inflate(R.layout.dialog_calssical_layout, null);
                bottomDialog.setContentView(contentView);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(Main.this, 16f);
                layoutParams.bottomMargin = DensityUtil.dp2px(Main.this, 8f);
                contentView.setLayoutParams(layoutParams);
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.getWindow().setGravity(Gravity.TOP);
                bottomDialog.show();
                contentView.findViewById(R.id.re_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The re_all row sets classical to an empty string and shows a fixed title
                        // instead of the key.
                        classical = "";
                        title_text.setText("恋爱纪念日");
                        bottomDialog.dismiss();
                        adapter.getFilter().filter(classical);
                    }
                });
                contentView.findViewById(R.id.re_live).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classical = "生活";
                        title_text.setText(classical);
                        bottomDialog.dismiss();
                        adapter.getFilter().filter(classical);
                    }
                });
                contentView.findViewById(R.id.re_work).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classical = "工作";
                        title_text.setText(classical);
                        bottomDialog.dismiss();
                        adapter.getFilter().filter(classical);
                    }
                });
                contentView.findViewById(R.id.re_love).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classical = "学习";
                        title_text.setText(classical);
                        bottomDialog.dismiss();
                        adapter.getFilter().filter(classical);
                    }
                });
                contentView.findViewById(R.id.re_frend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classical = "旅游";
                        title_text.setText(classical);
                        bottomDialog.dismiss();
                        adapter.getFilter().filter(classical);
                        Log.i("TAG", "ppppp==" + classical);
                    }
                });
                contentView.findViewById(R.id.re_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classical = "恋爱";
                        title_text.setText(classical);
                        bottomDialog.dismiss();
                        adapter.getFilter().filter(classical);
                    }
                });
                // This runs when the dialog opens, before any row is tapped. It therefore logs the
                // category chosen the previous time, or null on the first opening.
                Log.i("TAG++", "opppoo==" + classical);
            }
        });
    }

    /**
     * Runs every time the screen comes back, including after the editor and the settings screen.
     * The empty tip and any background chosen elsewhere are reapplied here. onCreate has already
     * run getviewdata, so re_mian_text is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        showOrHideTip();
        showBackground();
    }

    //显示更换背景里保存的背景：预设 1..5，或 -1 表示相册图片
    private void showBackground() {
        SharedPreferences preferences = getSharedPreferences("MySetSuccessed", MODE_PRIVATE);
        // The key defaults to 0 when it was never saved. A 0, or any value other than 1 to 5 and
        // -1, leaves the current background untouched.
        int change = preferences.getInt("successed_change", 0);
        int[] presets = {R.drawable.draw_info_bg2, R.drawable.draw_bg3, R.drawable.draw_bg6,
                R.drawable.draw_bg7, R.drawable.draw_bg10};
        View background = findViewById(R.id.drawer_layout);
        if (change >= 1 && change <= presets.length) {
            // The saved value is 1-based. For example, a change of 3 picks presets[2], which is
            // draw_bg6.
            background.setBackgroundResource(presets[change - 1]);
        } else if (change == -1) {
            // createFromPath returns null when the path is null or cannot be decoded.
            // setBackground(null) then clears the background.
            background.setBackground(Drawable.createFromPath(preferences.getString("ImagePath", null)));
        }
    }

    /**
     * Chooses by the mode extra the editor returns. Mode 1 updates the record with the returned
     * id, mode 0 inserts a new record and mode 2 removes the record with that id. A null intent
     * gives mode -1, and resultCode is never checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        int mode = data != null ? data.getIntExtra("mode", -1) : -1;
        // A missing id becomes 0. Only modes 1 and 2 use it.
        long id = data != null ? data.getLongExtra("id", 0L) : 0L;
        if (mode == 1) {
            String content = data.getStringExtra("content");
            String time = data.getStringExtra("time");
            String title = data.getStringExtra("title");
            String classtitle = data.getStringExtra("classtitle");
            String bgid = data.getStringExtra("bgid");
            int tag = data.getIntExtra("tag", 1);
            // The Days is rebuilt from the returned extras, and a missing tag defaults to 1. setId
            // carries over the id the editor got from onItemClick.
            Days days = new Days(content, time, title,classtitle,bgid, tag);
            days.setId(id);

            // Each database use opens its own CHAO instance and closes it straight after the
            // single call.
            CHAO dao = new CHAO(this);
            dao.open();
            dao.updateDays(days);
            dao.close();

        } else if (mode == 0) {
            String content = data.getStringExtra("content");
            String time = data.getStringExtra("time");
            String title = data.getStringExtra("title");
            String classtitle = data.getStringExtra("classtitle");
            String bgid = data.getStringExtra("bgid");
            int tag = data.getIntExtra("tag", 1);
            Days days = new Days(content, time, title,classtitle,bgid, tag);
            CHAO dao = new CHAO(this);
            dao.open();
            dao.addDay(days);
            dao.close();

        } else if (mode == 2) {
            // For removal only the id is filled in. The other fields keep the values of the
            // no-argument constructor.
            Days days = new Days();
            days.setId(id);

            CHAO dao = new CHAO(this);
            dao.open();
            dao.removeDays(days);
            dao.close();

        }
        // The reload runs for every result, a cancelled editor included, so list always matches
        // the database afterwards. The empty tip is refreshed by onResume.
        refreshListView();
        super.onActivityResult(requestCode, resultCode, data);
    }
    //自定义一个实现listview刷新的函数
    public void refreshListView() {
        CHAO dao = new CHAO(Main.this);
        dao.open();
        list.clear();
        list.addAll(dao.getAllDays());
        dao.close();
        adapter.notifyDataSetChanged();
    }

    /**
     * Only reacts to main_listview. It reads the tapped Days through the adapter and sends every
     * field to the editor with mode 3 and request code 3, and the changed record comes back
     * through onActivityResult.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.main_listview) {
            Days day = (Days) parent.getItemAtPosition(position);
            Intent intent = new Intent(Main.this, EditDaysActivity.class);
            intent.putExtra("id", day.getId());
            intent.putExtra("content", day.getContent());
            intent.putExtra("time", day.getTime());
            intent.putExtra("tag", day.getTag());
            intent.putExtra("title", day.getTitle());
            intent.putExtra("bgid", day.getbgId());
            intent.putExtra("classtitle", day.getClasstitle());
            intent.putExtra("mode", 3);
            startActivityForResult(intent, 3);
        }
    }

    //长按监听条目
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final Days days = list.get(position);
        showdeletedialog(days);
        return true;
    }

    /**
     * On confirm it removes the record, reloads list and updates the empty tip in that order,
     * because the tip reads the reloaded list. Cancel changes nothing.
     */
    private void showdeletedialog(final Days days) {
        new ShowDialog1().show(Main.this, "删除提示：", "确定删除此条记事内容吗?", new ShowDialog1.OnBottomClickListener() {
            @Override
            public void positive() {
                CHAO dao = new CHAO(Main.this);
                dao.open();
                dao.removeDays(days);
                dao.close();
                refreshListView();
                showOrHideTip();
                Log.d("test", "删除成功 ");
            }

            @Override
            public void negative() {

            }
        });
    }

    //列表为空时显示提示
    private void showOrHideTip() {
        // re_mian_text is shown when list is null or empty and hidden as soon as it holds at least
        // one record.
        if (list != null && list.size() > 0) {
            re_mian_text.setVisibility(View.GONE);
        } else {
            re_mian_text.setVisibility(View.VISIBLE);
        }
    }

    //状态栏使用浅色模式（深色图标）
    private void StatusColor(boolean b) {
        // Applies only on API levels from 23 (M). setSystemUiVisibility replaces every visibility
        // flag on the decor view with this one value, so any flags set there earlier are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (b) {
                getWindow().getDecorView().
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * ScaleAnimation 组合动画 产生晃动
     *
     * @param view          晃动的view
     * @param ScaleaFrom    开始的缩放倍数
     * @param toScale       结束的倍数
     * @param angle         震动的角度
     * @param animationTime 晃动完成的时间
     */
    private void startShakeByView(View view, float ScaleaFrom,
                                  float toScale, float angle, long animationTime) {
        //组合动画，各动画不共用插值器
        AnimationSet animationSet = new AnimationSet(false);
        // Passing one from and to pair for both axes scales x and y together. With the defaults it
        // scales from 0.9 to 1.1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(ScaleaFrom, toScale, ScaleaFrom, toScale);
        //以自身中心点为旋转中心
        RotateAnimation rotateAnimation = new RotateAnimation(-angle, angle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画时间
        scaleAnimation.setDuration(animationTime);
        // With shakeRunnable's values, the scale goes from 0.9 to 1.1 over 1000 ms while the rotation
        // swings from -10 to 10 degrees in 100 ms. Ten repeats give 11 alternating passes, 1100 ms
        // in total. The scale gets no pivot arguments, so it grows from the view's top-left
        // corner, unlike the rotation.
        rotateAnimation.setDuration(animationTime / 10);
        //重复模式，动画结束后反向播放
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        //重复10次
        rotateAnimation.setRepeatCount(10);
        //缩放
        animationSet.addAnimation(scaleAnimation);
        //旋转
        animationSet.addAnimation(rotateAnimation);
        //把动画加入到view中
        view.startAnimation(animationSet);
    }

    /**
     * Reposts itself every 3000 ms after the first run, which getdata delays by 5000 ms, so
     * img_king shakes at 5 s, 8 s, 11 s and so on. The loop stops only when onDestroy clears the
     * handler. img_king is assigned in getviewdata, which runs before the first shake.
     */
    Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            startShakeByView(img_king, 0.9f,
                    1.1f, 10, 1000);
            handler.postDelayed(this, 3000);
        }
    };

    private void goToMarket() {
        // Without a market app, a toast is shown and nothing is launched. The resolveActivity
        // check means no activity is started when nothing handles the URI. Any exception from the
        // launch falls back to the same toast.
        //如果没有安装应用市场
        if (!isMarketInstalled(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "您的手机没有安装应用市场", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        try {
            // The market scheme with this app's own package name points at its store page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets the store app open in its own task instead of on top of
            // this activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                // 防止打不开应用市场时崩溃
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "手机没有安装应用市场", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 判断手机是否安装应用市场
     *
     * @param context 上下文
     * @return true安装，否则未安装
     */
    public static boolean isMarketInstalled(Context context) {
        Intent localIntent = new Intent();
        // A fixed details URI is used as a probe. Any activity that handles the market scheme
        // matches it, whatever the id in the query is.
        localIntent.setData(Uri.parse("market://details?id=android.browser"));
        //获取手机安装应用市场的集合。
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(
                localIntent, PackageManager.MATCH_DEFAULT_ONLY);
        //判断手机是否安装应用市场
        return infos.size() != 0;
    }

    /**
     * Asks for one native express ad with the size from getMyADSize and the id from getPosId, and
     * the loaded views arrive in onADLoaded. A NumberFormatException from the constructor or load
     * is dropped, and nothing is shown.
     */
    private void refreshAd() {
        try {
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
    }

    private ADSize getMyADSize() {
        return new ADSize(280, -2);
    }

    /**
     * 获取广告条中广告数据的详细信息
     *
     * @param nativeExpressADView 广告条
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        // Builds "title:T,desc:D,patternType:P" from the bound data. For example, title A, desc B
        // and pattern type 2 give "title:A,desc:B,patternType:2". It returns null when no data is
        // bound.
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * super is never called, so back never finishes the activity directly. It only shows the exit
     * dialog, and the dialog's Enter button ends the process.
     */
    @Override
    public void onBackPressed() {
        mDialog.show();
    }

    /**
     * Reuses bv only when it exists and posId already equals the id. Otherwise it removes any old
     * view from bannerContainer, destroys it, and adds a new one sized by
     * getUnifiedBannerLayoutParams. posId is compared only when bv is non-null, and bv is set only
     * after posId, so equals always has a value to work on.
     */
    private UnifiedBannerView getBanner() {
        if (this.bv != null && posId.equals("YOUR_UNIFIED_BANNER_POS_ID")) {
            return this.bv;
        }
        if (this.bv != null) {
            bannerContainer.removeView(this.bv);
            this.bv.destroy();
        }

        posId = "YOUR_UNIFIED_BANNER_POS_ID";
        this.bv = new UnifiedBannerView(this, posId, this);
        bannerContainer.addView(this.bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Full screen width at a 6.4 to 1 ratio. A 1080 px wide screen gives 1080 / 6.4 = 168.75,
     * which rounds to a 169 px high banner.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bv may already be null here if onNoAD or onADClosed released it. The null checks skip
        // any view that is already gone.
        if (this.bv != null) {
            this.bv.destroy();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Passing null removes every pending callback, which ends the shakeRunnable loop. Without
        // this, the loop would keep reposting and keep holding this activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onADReceive() {

    }

    /**
     * Empties bannerContainer and destroys bv. Setting bv to null makes the next getBanner call
     * build and attach a new view instead of reusing a dead one.
     */
    @Override
    public void onNoAD(AdError adError) {
        bannerContainer.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {
        // Same cleanup as onNoAD, run when the banner is closed.
        bannerContainer.removeAllViews();
        if (this.bv != null) {
            this.bv.destroy();
            this.bv = null;
        }
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    /**
     * Destroys the previous native view, makes container visible and empties it, then keeps the
     * first view from adList. loadAD(1) asks for one ad, and only index 0 is used. Because
     * isPreloadVideo is false, the view is added and render is called at once.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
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
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            nativeExpressADView.render();// 调用render方法后sdk才会开始渲染广告
        }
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

    /**
     * Clears and hides container only when it still holds a view. A null container, or one that is
     * already empty, is left as it is.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Slot id passed to NativeExpressAD in refreshAd.
     */
    private String getPosId() {
        return "YOUR_NATIVE_EXPRESS_POS_ID";
    }
}
