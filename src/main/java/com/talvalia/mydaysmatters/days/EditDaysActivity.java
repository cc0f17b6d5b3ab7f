/*
 * A form for one day record. onCreate reads mode, id and tag from the starting intent, fills in
 * the fields when mode is 3, and wires date picking, save, delete and back. Date text always comes
 * from TimeUtil.getDateToString, both for the default current time and for a picked time. Category
 * and colour are RadioGroups in which the checked button's tag is the stored value. checkByTag and
 * checkedTag convert between a saved string and a checked button. Save and delete set RESULT_OK
 * with a data intent; back sets no result.
 */
package com.talvalia.mydaysmatters.days;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.loper7.layout.dialog.CardDatePickerDialog;
import com.talvalia.mydaysmatters.R;
import com.talvalia.mydaysmatters.utils.TimeUtil;

/**
 * Editor of one day record. Main opens it with mode 4 for a new day, or mode 3 with the record's
 * fields; it answers with mode 0 (insert), 1 (update) or 2 (delete). Leaving without saving
 * returns nothing.
 */
public class EditDaysActivity extends AppCompatActivity {
    private EditText edit_title, edit_content;
    private TextView edit_time;
    private RadioGroup edit_class, edit_color;
    /**
     * Any value other than 3 means a new record: no fields are filled in, and save answers mode 0.
     */
    private int mode;
    /**
     * Defaults to 0 when absent and is echoed back unchanged, so the caller can match the result
     * to its record.
     */
    private long id;
    /**
     * Defaults to 1. It is never shown or edited here and is returned as is on save.
     */
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_editdays);
        edit_title = findViewById(R.id.edit_title);
        edit_content = findViewById(R.id.edit_content);
        edit_time = findViewById(R.id.edit_time);
        edit_class = findViewById(R.id.edit_class);
        edit_color = findViewById(R.id.edit_color);

        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 4);
        id = intent.getLongExtra("id", 0L);
        tag = intent.getIntExtra("tag", 1);
        // Set before the mode check, so a new record shows the current time. In mode 3 the saved
        // date text then replaces it.
        edit_time.setText(TimeUtil.getDateToString(System.currentTimeMillis()));
        if (mode == 3) {
            edit_title.setText(intent.getStringExtra("title"));
            edit_content.setText(intent.getStringExtra("content"));
            edit_time.setText(intent.getStringExtra("time"));
            // If no button carries the saved tag, the group keeps whatever check the layout gave
            // it.
            checkByTag(edit_class, intent.getStringExtra("classtitle"));
            checkByTag(edit_color, intent.getStringExtra("bgid"));
            findViewById(R.id.edit_delete).setVisibility(View.VISIBLE);
        }

        edit_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CardDatePickerDialog(EditDaysActivity.this)
                        .setOnChooseListener(new CardDatePickerDialog.OnChooseListener() {
                            @Override
                            public void onChoose(long millisecond) {
                                edit_time.setText(TimeUtil.getDateToString(millisecond));
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Mode 3 (edit) answers 1 (update); every other mode answers 0 (insert). Example:
                // opened with no extras, mode is 4, so save returns mode 0 with id 0 and tag 1.
                data.putExtra("mode", mode == 3 ? 1 : 0);
                data.putExtra("id", id);
                data.putExtra("content", edit_content.getText().toString());
                data.putExtra("time", edit_time.getText().toString());
                data.putExtra("title", edit_title.getText().toString());
                // Both groups need a checked button with a tag set. getCheckedRadioButtonId gives
                // -1 when nothing is checked, and then no view is found.
                data.putExtra("classtitle", checkedTag(edit_class));
                data.putExtra("bgid", checkedTag(edit_color));
                data.putExtra("tag", tag);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.edit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Delete carries only mode and id. The delete button is made visible in mode 3,
                // when id holds the record's value.
                data.putExtra("mode", 2);
                data.putExtra("id", id);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //选中标记与值相同的选项
    private void checkByTag(RadioGroup group, String value) {
        // findViewWithTag compares tags with equals, so the saved string must equal the button's
        // tag exactly. A null value matches nothing and leaves the group unchanged.
        View button = group.findViewWithTag(value);
        if (button != null) {
            group.check(button.getId());
        }
    }

    private String checkedTag(RadioGroup group) {
        // Returns the checked button's tag as a String. It is used for both the category and the
        // colour groups.
        return group.findViewById(group.getCheckedRadioButtonId()).getTag().toString();
    }
}
