/*
 * A dialog in the CustomDialog style, inflated from dialog_family, with its four text views looked
 * up once in the constructor. setMessage fills the title view and setContent fills the body. Each
 * button setter sets the label and routes clicks to the given listener. The buttons never dismiss
 * the dialog themselves, so a listener that should close it has to call dismiss.
 */
package com.talvalia.mydaysmatters.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvalia.mydaysmatters.R;

/**
 * Dialog with a title, a body and yes and no buttons whose labels and listeners the caller sets.
 */
public class FamilyDialog1 extends Dialog {
    private TextView title, message, yes, no;

    public interface onYesOnClickListener {
        void onYesClick();
    }

    public interface onNoClickListener {
        void onNoClick();
    }

    public FamilyDialog1(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_family);
        title = findViewById(R.id.family_title);
        message = findViewById(R.id.family_message);
        yes = findViewById(R.id.family_yes);
        no = findViewById(R.id.family_no);
    }

    public void setMessage(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        message.setText(text);
    }

    public void setYesOnClickListener(String label, final onYesOnClickListener listener) {
        yes.setText(label);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly with no null check, so a non-null listener must
                // be passed.
                listener.onYesClick();
            }
        });
    }

    public void setNoOnClickListener(String label, final onNoClickListener listener) {
        no.setText(label);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClick();
            }
        });
    }
}
