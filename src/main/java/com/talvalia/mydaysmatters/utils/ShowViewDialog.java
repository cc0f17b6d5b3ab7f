/*
 * A Dialog that inflates a given layout with a given theme, then sizes, positions and animates its
 * window. The two shorter constructors fill in wrap-content size, centred gravity and the
 * pop_anim_style animation, then delegate to the full constructor.
 */
package com.talvalia.mydaysmatters.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talvalia.mydaysmatters.R;

public class ShowViewDialog extends Dialog {


    /**
     * 加载本地布局
     */
    public ShowViewDialog(Context context, int layout_res, int theme_res) {
        this(context, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, layout_res, theme_res, Gravity.CENTER);
    }

    /**
     * 自定义宽高
     */
    public ShowViewDialog(Context context, int width, int height, int layout_res,
                          int theme_res, int gravity) {
        this(context, width, height, layout_res, theme_res, gravity,
                R.style.pop_anim_style);
    }

    /**
     * 自定义宽高,自定义动画
     */
    public ShowViewDialog(Context context, int width, int height, int layout_res,
                          int theme_res, int gravity, int anim_style) {
        // The window attributes are read, changed and written back, and setAttributes is what
        // applies them to the window. Width and height accept pixel sizes or LayoutParams
        // constants such as WRAP_CONTENT.
        super(context, theme_res);
        setContentView(layout_res);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        window.setAttributes(lp);
        window.setWindowAnimations(anim_style);
    }
}
