/* Stand-in for the loper7 date-time picker library (not available here): a plain dialog with Android's DatePicker and TimePicker. */
package com.loper7.layout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Content, built in code: a ScrollView holding a vertical LinearLayout with a DatePicker, a
 * 24-hour TimePicker (both starting at the current time) and a row with a "取消" (cancel) and a
 * "确定" (confirm) Button. Confirm reports the chosen minute in local time (seconds 0) and
 * dismisses; cancel only dismisses.
 */
public class CardDatePickerDialog extends Dialog {

    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnChooseListener onChooseListener;

    public CardDatePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Calendar now = Calendar.getInstance();
        datePicker = new DatePicker(context);
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(now.get(Calendar.MINUTE));

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (onChooseListener != null) {
                onChooseListener.onChoose(chosenMillis());
            }
            dismiss();
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(confirm);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        content.addView(datePicker, new LinearLayout.LayoutParams(wrap, wrap));
        content.addView(timePicker, new LinearLayout.LayoutParams(wrap, wrap));
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrap));

        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setContentView(scroll);
    }

    public CardDatePickerDialog setOnChooseListener(OnChooseListener listener) {
        this.onChooseListener = listener;
        return this;
    }

    private long chosenMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        return c.getTimeInMillis();
    }
}
