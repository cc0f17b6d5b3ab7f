/*
 * Provides one lazily created instance that builds and shows a new consent dialog on every
 * showRuleDialog call. Both link texts are tinted with the given colour resource and pass taps to
 * oneClick and twoClick without closing the dialog. Agree and disagree dismiss the dialog first,
 * then report true or false through rule. Back and outside taps are turned off, so the user closes
 * it only through those two buttons.
 */
package com.talvalia.mydaysmatters.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvalia.mydaysmatters.R;

/**
 * The consent dialog: title, text, links to the user agreement and the privacy policy, and agree
 * and disagree buttons. Only the buttons close it.
 */
public class PolicyUtil {
    /**
     * Created on the first getInstance call and then reused. It holds no other state, so every
     * dialog is independent.
     */
    private static PolicyUtil instance;

    public interface RuleListener {
        void rule(boolean isok);

        void oneClick();

        void twoClick();
    }

    public static PolicyUtil getInstance() {
        if (instance == null) {
            instance = new PolicyUtil();
        }
        return instance;
    }

    public void showRuleDialog(Context context, String title, String text, int color, final RuleListener listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_policy);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.policy_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.policy_text)).setText(text);
        TextView userRule = dialog.findViewById(R.id.policy_user_rule);
        TextView privateRule = dialog.findViewById(R.id.policy_private_rule);
        // color is a colour resource id resolved through ContextCompat, not an ARGB value. A raw
        // colour int would not resolve as a resource.
        userRule.setTextColor(ContextCompat.getColor(context, color));
        privateRule.setTextColor(ContextCompat.getColor(context, color));
        userRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.oneClick();
            }
        });
        privateRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.twoClick();
            }
        });
        dialog.findViewById(R.id.policy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so a listener that opens another
                // screen or dialog does not do it under this one.
                dialog.dismiss();
                listener.rule(true);
            }
        });
        dialog.findViewById(R.id.policy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.rule(false);
            }
        });
        dialog.show();
    }
}
