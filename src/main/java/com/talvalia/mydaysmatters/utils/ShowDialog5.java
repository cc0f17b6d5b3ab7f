/*
 * Shows a FamilyDialog1 with a title and either a body or a caller-chosen button label. Its two
 * buttons are wired to an optional OnBottomClickListener in the same call-then-dismiss order as
 * ShowDialog1. The customDialog field is overwritten on each call and read by the handlers when
 * they are clicked.
 */
package com.talvalia.mydaysmatters.utils;

import android.content.Context;

/**
 * Counterpart of ShowDialog1 built on FamilyDialog1. Buttons call the listener, if any, and then
 * dismiss.
 */
public class ShowDialog5 {
    private FamilyDialog1 customDialog;

    /**
     * Use-now prompt: title and body are both set, the positive button has a fixed label, and the
     * negative label is passed as an empty string.
     */
    public void show(Context context, String Message, String content,
                     final OnBottomClickListener onBottomClickListener) {
        customDialog = new FamilyDialog1(context);
        customDialog.setMessage(Message);
        customDialog.setContent(content);
        customDialog.setYesOnClickListener("立即使用",
                new FamilyDialog1.onYesOnClickListener() {
                    @Override
                    public void onYesClick() {
                        if (null != onBottomClickListener) {
                            onBottomClickListener.positive();
                        }
                        customDialog.dismiss();
                    }
                });

        customDialog.setNoOnClickListener("",
                new FamilyDialog1.onNoClickListener() {
                    @Override
                    public void onNoClick() {
                        if (null != onBottomClickListener) {
                            onBottomClickListener.negative();
                        }
                        customDialog.dismiss();
                    }
                });
        customDialog.show();
    }

    /**
     * Same shape as ShowDialog1.show2: content is the positive button's label rather than body
     * text, and the negative button is cancel.
     */
    public void show2(Context context, String Message, String content,
                      final OnBottomClickListener onBottomClickListener) {
        customDialog = new FamilyDialog1(context);
        customDialog.setMessage(Message);
        customDialog.setYesOnClickListener(content,
                new FamilyDialog1.onYesOnClickListener() {
                    @Override
                    public void onYesClick() {
                        if (null != onBottomClickListener) {
                            onBottomClickListener.positive();
                        }
                        customDialog.dismiss();
                    }
                });

        customDialog.setNoOnClickListener("取消",
                new FamilyDialog1.onNoClickListener() {
                    @Override
                    public void onNoClick() {
                        if (null != onBottomClickListener) {
                            onBottomClickListener.negative();
                        }
                        customDialog.dismiss();
                    }
                });
        customDialog.show();
    }

    /**
     * A separate type from ShowDialog1.OnBottomClickListener with the same two methods, so an
     * implementation of one cannot be passed to the other class.
     */
    public interface OnBottomClickListener {
        void positive();
        void negative();
    }
}
