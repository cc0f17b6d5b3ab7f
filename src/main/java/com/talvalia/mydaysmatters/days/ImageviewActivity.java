/*
 * Shows one image full screen: either a drawable resource passed by id or, when no id is given,
 * the device's current wallpaper. startPreviewActivity puts the id into the launching intent, and
 * onCreate reads it back. onCreate then builds an ImageView that fills the window, fades it in and
 * closes the screen on a tap.
 */
package com.talvalia.mydaysmatters.days;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

public class ImageviewActivity extends Activity {

    /**
     * The id travels under the key "sourceId"; passing 0 selects the wallpaper path, because 0 is
     * also the default read back in onCreate.
     */
    public static void startPreviewActivity(Context context, int sourceID) {
        Intent intent = new Intent(context,ImageviewActivity.class);
        intent.putExtra("sourceId",sourceID);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全面屏设置
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The view is built in code, centre-cropped to fill the whole window, and set as the only
        // content of the activity.
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(imageView);

        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra("sourceId",0);             //是否设置了资源id
        if (id == 0) {                                              //如果是0则显示系统壁纸
            WallpaperManager wallpaperManager  = WallpaperManager.getInstance(this);
            Drawable wallpaper = wallpaperManager.getDrawable();
            // The wallpaper is shown only when it is a BitmapDrawable; for any other drawable type
            // the view stays empty.
            Bitmap bitmap = wallpaper instanceof BitmapDrawable ? ((BitmapDrawable) wallpaper).getBitmap() : null;
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            //加载背景
            Glide.with(ImageviewActivity.this).load(id).into(imageView);
        }
        //点击退出
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageviewActivity.this.finish();
            }
        });
        //淡入动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // The 400 ms fade runs from transparent to opaque; fill before and fill after hold alpha
        // at 0 until the fade starts and at 1 once it ends.
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillBefore(true);
        imageView.startAnimation(alphaAnimation);
    }
}
