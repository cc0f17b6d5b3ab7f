/*
 * Builds and shows a two-button FamilyDialog1 with a title and body. The show variants differ only
 * in their fixed button labels, in whether a body is set, and in whether the dialog can be closed
 * other than by its buttons. Each click first calls the caller's OnBottomClickListener, if one was
 * given, and then dismisses the dialog. The single customDialog field is replaced on every call
 * and is read by the click handlers when they run, so one instance should drive only one open
 * dialog at a time.
 */
package com.talvalia.mydaysmatters.utils;

import android.content.Context;

public class ShowDialog1 {
    /**
     * Holds the dialog built by the most recent show call; the click handlers dismiss whatever
     * this field holds at the moment they run, not a dialog captured when they were created.
     */
    private FamilyDialog1 customDialog;

    /**
     * Delete confirmation: positive is the delete button and negative is cancel. No cancelable
     * flags are set here, unlike show6 and show5.
     */
    public void show(Context context, String Message, String content,
                     final OnBottomClickListener onBottomClickListener) {
        customDialog = new FamilyDialog1(context);
        customDialog.setMessage(Message);
        customDialog.setContent(content);
        // The listener runs before dismiss, so its code sees the dialog still showing. A null
        // listener makes the button only close the dialog.
        customDialog.setYesOnClickListener("删除",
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
     * Unlock prompt with unlock and not-now labels. It cannot be closed except through its two
     * buttons.
     */
    public void show6(Context context, String Message, String content,
                      final OnBottomClickListener onBottomClickListener) {
        customDialog = new FamilyDialog1(context);
        customDialog.setMessage(Message);
        customDialog.setContent(content);
        customDialog.setYesOnClickListener("立即解锁",
                new FamilyDialog1.onYesOnClickListener() {
                    @Override
                    public void onYesClick() {
                        if (null != onBottomClickListener) {
                            onBottomClickListener.positive();
                        }
                        customDialog.dismiss();
                    }
                });

        customDialog.setNoOnClickListener("暂不解锁",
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
        // These are set after show(). With both flags off, back presses and outside taps are
        // ignored, so the user can leave the dialog only through one of the two buttons.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
    }

    /**
     * Prompt with a go-allow button and a cancel button. It keeps the default cancelable
     * behaviour, as show does.
     */
    public void show8(Context context, String Message, String content,
                      final OnBottomClickListener onBottomClickListener) {
        customDialog = new FamilyDialog1(context);
        customDialog.setMessage(Message);
        customDialog.setContent(content);
        customDialog.setYesOnClickListener("去允许",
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
     * Rating prompt: positive is the praise button and negative is the leave button.
     */
    public void show1(Context context, String Message, String content,
                      final OnBottomClickListener onBottomClickListener) {
        customDialog = new FamilyDialog1(context);
        customDialog.setMessage(Message);
        customDialog.setContent(content);
        customDialog.setYesOnClickListener("好评鼓励",
                new FamilyDialog1.onYesOnClickListener() {
                    @Override
                    public void onYesClick() {
                        if (null != onBottomClickListener) {
                            onBottomClickListener.positive();
                        }
                        customDialog.dismiss();
                    }
                });

        customDialog.setNoOnClickListener("狠心离开",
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
     * Exit prompt where the positive button is labelled think again and the negative one is
     * labelled close app, so callers put the exit logic in negative. Like show6, it cannot be
     * dismissed by a back press or an outside tap.
     */
    public void show5(Context context, String Message, String content,
                      final OnBottomClickListener onBottomClickListener) {
        customDialog = new FamilyDialog1(context);
        customDialog.setMessage(Message);
        customDialog.setContent(content);
        customDialog.setYesOnClickListener("我再想想",
                new FamilyDialog1.onYesOnClickListener() {
                    @Override
                    public void onYesClick() {
                        if (null != onBottomClickListener) {
                            onBottomClickListener.positive();
                        }
                        customDialog.dismiss();
                    }
                });

        customDialog.setNoOnClickListener("关闭应用",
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
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
    }


    /**
     * Retry prompt: positive means try again and negative only acknowledges.
     */
    public void show3(Context context, String Message, String content,
                      final OnBottomClickListener onBottomClickListener) {
        customDialog = new FamilyDialog1(context);
        customDialog.setMessage(Message);
        customDialog.setContent(content);
        customDialog.setYesOnClickListener("再试试",
                new FamilyDialog1.onYesOnClickListener() {
                    @Override
                    public void onYesClick() {
                        if (null != onBottomClickListener) {
                            onBottomClickListener.positive();
                        }
                        customDialog.dismiss();
                    }
                });

        customDialog.setNoOnClickListener("知道了",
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
     * Unlike the other variants, content becomes the positive button's label and setContent is
     * never called, so no body text is set. The negative button is always cancel.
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
     * Callback pair shared by every variant: positive fires for the yes button and negative for
     * the no button, each just before the dialog is dismissed.
     */
    public interface OnBottomClickListener {
        void positive();
        void negative();
    }
}
