/*
 * Lists car colours, each as a coloured swatch beside its name, and reports taps to a registered
 * listener. The names come from BackList.getCarColour with the first entry removed. Each row's
 * swatch colour is picked only by its position through the static setBackgroundColor switch, so
 * names and colours line up by index alone. A click gives the listener the row's name TextView and
 * its layout position. setmOnItemClickListener must be called before any row is tapped, because
 * the click handler calls the listener without a null check.
 */
package com.zenvirel.renqiupolice.my.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.my.model.BackList;

import java.util.List;

/**
 * 车辆颜色的adapter
 */

public class CarColorAdapter extends RecyclerView.Adapter<CarColorAdapter.MyHolder> {

    /**
     * Names come from BackList.getCarColour() without its prompt. Their order must match the index
     * cases in setBackgroundColor.
     */
    private final List<String> datas;
    /**
     * Used only to inflate row layouts.
     */
    private final Context context;
    /**
     * Stays null until setmOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener = null;
    public CarColorAdapter(Context context) {
        this.context = context;
        // The list returned here is edited in place by the next line.
        datas = BackList.getCarColour();
        datas.remove(0);// the prompt is no colour: case 0 of setBackgroundColor is the first colour
    }

    /**
     * The guard returns 0 rows for a null list, but the constructor's remove(0) already needs a
     * non-null list with at least one entry.
     */
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so its root layout parameters are not taken from
        // the RecyclerView.
        return new MyHolder(View.inflate(context, R.layout.item_car_color, null));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The background of iv_color must be a GradientDrawable, or the cast throws. setColor then
        // recolours that drawable for this row's position.
        setBackgroundColor((GradientDrawable)holder.ivColor.getBackground(),position);
        holder.tvColor.setText(datas.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView ivColor;
        private TextView tvColor;

        public MyHolder(View itemView) {
            super(itemView);
            ivColor = itemView.findViewById(R.id.iv_color);
            tvColor = itemView.findViewById(R.id.tv_color);

            //处理item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so it gives the row's current
                    // place, not the position it was bound with.
                    mOnItemClickListener.onClick(tvColor, getLayoutPosition());
                }
            });
        }
    }

    //按颜色列表中的位置设置色块颜色
    public static void setBackgroundColor(GradientDrawable background,int position){
        // For example, position 3 gives color_FFFFFF. Positions 0 to 28 each have a case, and
        // several share a colour resource, such as 2 and 14. Any other position, including a
        // negative one, takes the default.
        switch (position){
            case 0:
                // Colours are resolved through the application's resources, which lets this static
                // method run without a context argument.
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_8F8F8F));
                break;
            case 1:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_8C2320));
                break;
            case 2:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_FE0000));
                break;
            case 3:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_FFFFFF));
                break;
            case 4:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_131313));
                break;
            case 5:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_274932));
                break;
            case 6:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_BBA38B));
                break;
            case 7:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_ECEEFE));
                break;
            case 8:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_F5D865));
                break;
            case 9:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_E3E3E3));
                break;
            case 10:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_121111));
                break;
            case 11:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_E3E3E3));
                break;
            case 12:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_2D92F7));
                break;
            case 13:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_008CD6));
                break;
            case 14:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_FE0000));
                break;
            case 15:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_8C2320));
                break;
            case 16:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_ECEEFE));
                break;
            case 17:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_54A932));
                break;
            case 18:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_51FF07));
                break;
            case 19:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_008B00));
                break;
            case 20:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_999999));
                break;
            case 21:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_7E0123));
                break;
            case 22:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_DDDDDD));
                break;
            case 23:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_274932));
                break;
            case 24:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_3781FF));
                break;
            case 25:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_FFFF00));
                break;
            case 26:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_F2A848));
                break;
            case 27:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_DDDDDD));
                break;
            case 28:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_999999));
                break;
            // The default uses the same resource as case 4.
            default:
                background.setColor(MyApplication.getGlobalApplication().getResources().getColor(R.color.color_131313));
                break;
        }
    }

    //创建接口
    public interface OnItemClickListener{
        /**
         * tv is the tapped row's colour-name view, and position is its layout position.
         */
        void onClick(TextView tv,int position);
    }

    //给RecyclerView中的item设置点击事件
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener){
        // Replaces any earlier listener, since the adapter holds only one.
        this.mOnItemClickListener=mOnItemClickListener;
    }
}
