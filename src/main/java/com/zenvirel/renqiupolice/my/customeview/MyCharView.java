/*
 * Draws a column of index letters and turns touches on it into letter picks. onDraw gives each
 * letter an equal slot of the height. onTouchEvent maps the touch y to a slot, and on a press or
 * drag into a new slot it calls the listener and shows the letter in the attached TextView.
 * Release clears the pick, hides that TextView and drops the white background.
 */
package com.zenvirel.renqiupolice.my.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * @描述 自定义右侧顶部联系人索引字母栏
 */
public class MyCharView extends View {
    //定义默认画笔
    private Paint mPaint;
    //是否显示背景
    private boolean isShowBg = false;
    //选中索引值
    private int choose = -1;
    private TextView mTvDialog;
    private OnSlidingListener mOnSlidingListener;

    //定义各个字母
    private String[] letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z", "#"};

    public MyCharView(Context context) {
        this(context, null);
    }

    public MyCharView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCharView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(30);
        mPaint.setColor(Color.parseColor("#6F7272"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowBg) {
            canvas.drawColor(Color.parseColor("#ffffff"));
        }
        //平分y轴，得到每个字母占的y高度
        float eachHeight = getHeight() / letter.length;
        // eachHeight comes from integer division, so any remainder stays empty at the bottom: a
        // height of 510 with 25 letters gives 20 per slot, filling 500.
        int width = getWidth();
        for (int i = 0; i < letter.length; i++) {
            String text = letter[i];
            // Each letter is centered on its measured width, and its slot's bottom edge is the
            // baseline, so with 20-pixel slots letter 0 sits on y = 20.
            canvas.drawText(text, width / 2 - mPaint.measureText(text) / 2,
                    i * eachHeight + eachHeight, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        //求选择索引，实时获取，如果选择的索引值与之前的不一样，刷新
        int index = (int) (event.getY() / getHeight() * letter.length);
        // With a height of 500, a touch at y = 130 gives 130 / 500 * 25 = 6.5, truncated to slot
        // 6; a y at or below the bottom gives 25 or more, which the range check drops.
        int oldChoose = choose;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isShowBg = true;
                // Nothing happens unless the slot changed and a listener is set; choose moves only
                // for an in-range slot.
                if (oldChoose != index && mOnSlidingListener != null) {
                    //安全校验
                    if (index >= 0 && index < letter.length) {
                        mOnSlidingListener.sliding(letter[index]);
                        choose = index;
                        if (mTvDialog != null) {
                            mTvDialog.setVisibility(View.VISIBLE);
                            mTvDialog.setText(letter[index]);
                        }
                    }
                    invalidate();
                }

                break;
            // Dragging repeats the press logic, so the listener fires each time the touched slot
            // changes, not on every move event.
            case MotionEvent.ACTION_MOVE:
                isShowBg = true;
                if (oldChoose != index && mOnSlidingListener != null) {
                    //安全校验
                    if (index >= 0 && index < letter.length) {
                        mOnSlidingListener.sliding(letter[index]);
                        choose = index;
                        if (mTvDialog != null) {
                            mTvDialog.setVisibility(View.VISIBLE);
                            mTvDialog.setText(letter[index]);
                        }
                    }
                    invalidate();
                }
                break;
            // Resetting choose to -1 lets the next press on the same letter count as a change.
            case MotionEvent.ACTION_UP:
                isShowBg = false;
                choose = -1;
                if (mTvDialog != null) {
                    mTvDialog.setVisibility(View.GONE);
                }
                invalidate();
                break;
            default:
                break;
        }

        // Returning true claims the gesture, so the later move and up events reach this view.
        return true;
    }

    /**
     * @描述 回调接口
     */
    public interface OnSlidingListener {
        void sliding(String content);
    }

    /**
     * 设置回调方法
     *
     * @param listener
     */
    public void setOnSlidingListener(OnSlidingListener listener) {
        this.mOnSlidingListener = listener;
    }

    public void setTextView(TextView tv) {
        this.mTvDialog = tv;
    }

}
