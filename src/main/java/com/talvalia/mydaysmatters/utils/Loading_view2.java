package com.talvalia.mydaysmatters.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A loading dialog showing a spinner; it cannot be cancelled by the user.
 */
public class Loading_view2 extends Dialog {
    public Loading_view2(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
