/*
 * Draws one PIN dot: a circle with a radius of 16 px, centred in the view. It is outlined by
 * default and filled after setAddpoint. Both setters change the style of the single shared Paint
 * and call invalidate, so onDraw repaints with the new style.
 */
package com.talvalia.mydaysmatters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class MathLockView extends View {

    private Paint paint;
     /**
      * Opaque black, in ARGB.
      */
     private  int color = 0xFF000000;





    public MathLockView(Context context) {
        this(context,null);
    }

    public MathLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MathLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    private void initview(){
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The width only shows while the style is STROKE.
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);

    }

    public void setClearpoint(){

        paint.setStyle(Paint.Style.STROKE);
        invalidate();
    }

    public void setAddpoint(){
        paint.setStyle(Paint.Style.FILL);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModewidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizewidth = MeasureSpec.getSize(widthMeasureSpec);

        int specModeheight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeheight = MeasureSpec.getSize(heightMeasureSpec);

        // Sides measured AT_MOST, such as wrap_content, get 36 px, which is just over the 32 px
        // diameter. For example, width AT_MOST 200 and height EXACTLY 50 gives 36 x 50. When
        // neither side is AT_MOST, the size set by super.onMeasure stands.
        if (specModewidth == View.MeasureSpec.AT_MOST
                && specModeheight == View.MeasureSpec.AT_MOST) {

            setMeasuredDimension(36, 36);
        } else if (specModewidth == View.MeasureSpec.AT_MOST) {

            setMeasuredDimension(36, specSizeheight);
        } else if (specModeheight == View.MeasureSpec.AT_MOST) {

            setMeasuredDimension(specSizewidth, 36);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre comes from integer halves of the size; 16 is the radius in pixels.
        canvas.drawCircle(getWidth()/2,getHeight()/2,16,paint);


    }
}
