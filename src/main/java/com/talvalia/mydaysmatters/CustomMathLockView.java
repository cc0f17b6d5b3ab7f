/*
 * A four-digit PIN pad. Each digit key carries its digit as a tag, so one click handler sends
 * every press to createpoint. createpoint appends the digit to the newpassword buffer and fills
 * the dot whose position equals the new buffer length. When four digits are in, the shared static
 * APP.cache and the isFinalsure flag decide whether to check the digits, keep them as a first
 * entry, or compare them with that entry. The close key runs its own check on whatever has been
 * typed. Successful checks call the PasswordDone callback, and results are also announced through
 * EventBus messages.
 */
package com.talvalia.mydaysmatters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talvalia.mydaysmatters.modle.APP;
import com.talvalia.mydaysmatters.utils.CacheUtil;
import com.talvalia.mydaysmatters.utils.MessageEvent;
import com.talvalia.mydaysmatters.utils.MyMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Four-digit PIN pad. With no stored PIN (APP.cache null) it runs a set-then-confirm flow. With a
 * stored PIN it checks the input and calls PasswordDone.onCheckSuccess on a match.
 */
public class CustomMathLockView extends LinearLayout implements View.OnClickListener {

    /**
     * The ten digit keys. initview gives each one its own digit as a tag.
     */
    private TextView point0,point1,point2,point3,point4,point5,point6,point7,point8,point9;
    private TextView tvClose,tvClear;
    private TextView tv_pass_title;//密码标题

    /**
     * The four dot indicators, which fillup addresses as positions 1 to 4.
     */
    private MathLockView pass_point1,pass_point2,pass_point3,pass_point4;


    /**
     * Digits typed so far. Its length is both the digit count and the 1-based position of the last
     * filled dot, so buffer and dots must change together.
     */
    private StringBuilder newpassword=new StringBuilder();//新的密码

    private PasswordDone passwordDone;
    /**
     * True between the first and the second entry of a new PIN. createpoint and closeview set it,
     * and createpoint clears it once the PIN is saved.
     */
    private boolean isFinalsure;
    /**
     * The last full entry: the first PIN in set mode, or the attempt being checked. closeview
     * overwrites it with the buffer even when fewer than four digits have been typed.
     */
    private String oldPassword;
    public interface  PasswordDone{

        void onCheckSuccess();
    }
    public CustomMathLockView(Context context) {
        this(context,null);
    }

    public CustomMathLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomMathLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();


    }


    private void initview(){

     LayoutInflater.from(getContext()).inflate(R.layout.custom_lock,this);

     point0 = findViewById(R.id.point0);
     point1 = findViewById(R.id.point1);
     point2 = findViewById(R.id.point2);
     point3 = findViewById(R.id.point3);
     point4 = findViewById(R.id.point4);

     point5 = findViewById(R.id.point5);
     point6 = findViewById(R.id.point6);
     point7 = findViewById(R.id.point7);
     point8 = findViewById(R.id.point8);
     point9 = findViewById(R.id.point9);

     pass_point1 = findViewById(R.id.pass_point1);
     pass_point2 = findViewById(R.id.pass_point2);
     pass_point3 = findViewById(R.id.pass_point3);
     pass_point4 = findViewById(R.id.pass_point4);
        tvClear = findViewById(R.id.tvClear);

        tv_pass_title = findViewById(R.id.tv_pass_title);



        tvClose = findViewById(R.id.tv_close);



        // The title changes only when a PIN is stored; otherwise it keeps the text from the
        // layout.
        if (APP.cache != null){
            tv_pass_title.setText("输入密码");
        }



       point0.setOnClickListener(this);
       point1.setOnClickListener(this);
       point2.setOnClickListener(this);
       point3.setOnClickListener(this);
       point4.setOnClickListener(this);
       point5.setOnClickListener(this);
       point6.setOnClickListener(this);
       point7.setOnClickListener(this);
       point8.setOnClickListener(this);
       point9.setOnClickListener(this);

       // onClick casts the tag to Integer, so every key routed to it needs one.
       point0.setTag(0);
       point1.setTag(1);
       point2.setTag(2);
       point3.setTag(3);
       point4.setTag(4);
       point5.setTag(5);
       point6.setTag(6);
       point7.setTag(7);
       point8.setTag(8);
       point9.setTag(9);

       tvClear.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
                 clearpoint();
           }
       });

       tvClose.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               closeview();
           }
       });

    }

    @Override
    public void onClick(View view) {
       // The Integer tag unboxes to the pressed digit.
       createpoint((Integer) view.getTag());
    }

    //清除小圆点
    private void clearpoint(){
        // Empty input is ignored. The dot at the current length is cleared before the last
        // character goes, since fillup is 1-based: with "123", dot 3 empties and "12" remains.
        if (newpassword.length()>0){
            fillup(newpassword.length(),false);

            newpassword.deleteCharAt(newpassword.length()-1);
        }

    }
    //添加小圆点view
        private void createpoint(int num){


            // Confirmation step. The fourth digit either resets on a mismatch, or saves the PIN,
            // caches it in APP.cache and returns to entry mode, so the next four digits are
            // checked against it.
            if (isFinalsure){
                newpassword.append(num);
                // fillup runs after append, so the new length is the dot to fill: with "1" typed,
                // pressing 2 gives "12" and fills dot 2.
                fillup(newpassword.length(),true);

                if (newpassword.length()==4){

                    // Both entries are compared as whole strings, so "1234" against "1243" fails
                    // and both the buffer and the dots reset.
                    if (!oldPassword.equals(String.valueOf(newpassword))){
                        Toast.makeText(getContext(), "两次输入不一致，请重新输入", Toast.LENGTH_LONG).show();
                        clear();
                    }else {
                        // MathLockActivity handles any MessageEvent by storing the default
                        // preference "ison" as true.
                        EventBus.getDefault().post(new MessageEvent("100"));
                        Toast.makeText(getContext(), "设置完成请再次输入密码", Toast.LENGTH_LONG).show();
                        // The PIN is persisted and mirrored in APP.cache. This makes the next four
                        // digits take the check branch.
                        CacheUtil.putPassword(getContext(),oldPassword);
                        APP.cache= oldPassword;
                        isFinalsure = false;
                        tv_pass_title.setText("输入密码");
                        clear();

                    }
                }

            }else {
                newpassword.append(num);
                fillup(newpassword.length(),true);

                if (newpassword.length()==4){
                    // The entry is taken as a string before the buffer is cleared, so it survives
                    // clear().
                    oldPassword =String.valueOf(newpassword) ;
                    if (APP.cache != null){
                      if (APP.cache .equals( oldPassword)){
                          // On a match, the buffer and dots are left as they are.
                          passwordDone.onCheckSuccess();
                          EventBus.getDefault().post(new MessageEvent("100"));
                          Toast.makeText(getContext(), "密码输入正确", Toast.LENGTH_LONG).show();
                      }else {
                          clear();
                          Toast.makeText(getContext(), "密码错误", Toast.LENGTH_LONG).show();
                      }

                    }else {
                        // With no stored PIN, the first entry stays in oldPassword. The buffer
                        // then empties for the confirm step.
                        clear();
                        isFinalsure = true;
                        tv_pass_title.setText("确认密码");
                    }
                }

            }

        }

        //填充小圆点
    private void fillup(int position,boolean add){ //填充小圆点

        // Positions outside 1 to 4 match no case and change nothing; for example, a fifth digit
        // gives position 5.
        switch (position){
            case 1:
                if (add){
                    pass_point1.setAddpoint();
                }else {
                    pass_point1.setClearpoint();
                }

                break;
            case 2:
                if (add){
                    pass_point2.setAddpoint();
                }else {
                    pass_point2.setClearpoint();
                }

                break;
            case 3:
                if (add){
                    pass_point3.setAddpoint();
                }else {
                    pass_point3.setClearpoint();
                }

                break;
            case 4:
                if (add){
                    pass_point4.setAddpoint();
                }else {
                    pass_point4.setClearpoint();
                }

                break;
        }

    }

    private void closeview(){
        // The check uses whatever is typed, even fewer than four digits. For example, "12" never
        // equals a stored four-digit PIN.
        oldPassword = String.valueOf(newpassword);

     if (APP.cache != null){
            // MyMessageEvent "2" is posted whatever the outcome. MathLockActivity only reacts to
            // "1".
            EventBus.getDefault().post(new MyMessageEvent("2"));
         if (APP.cache .equals( oldPassword)){
             passwordDone.onCheckSuccess();
             Toast.makeText(getContext(), "密码输入正确", Toast.LENGTH_LONG).show();
         }else {
             clear();
             Toast.makeText(getContext(), "请先验证密码", Toast.LENGTH_LONG).show();
         }
     }else {
         // With no stored PIN, closing clears the input and posts "1", which finishes
         // MathLockActivity. It also switches to confirm mode, with oldPassword holding the text
         // typed before the clear.
         clear();
            EventBus.getDefault().post(new MyMessageEvent("1"));
         isFinalsure = true;
         tv_pass_title.setText("确认密码");
     }
    }

    /**
     * Resets all four dots and empties the buffer. isFinalsure and oldPassword are left unchanged.
     */
    public void clear(){
        pass_point1.setClearpoint();
        pass_point2.setClearpoint();
        pass_point3.setClearpoint();
        pass_point4.setClearpoint();
        newpassword.delete(0, newpassword.length());
    }

    /**
     * Must be called before a stored PIN can match, because both success paths call
     * onCheckSuccess.
     */
    public void setCallBack(PasswordDone passwordDone) {
        this.passwordDone= passwordDone;
    }
}
