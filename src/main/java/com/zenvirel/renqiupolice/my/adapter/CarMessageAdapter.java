/*
 * Shows the user's vehicles as list rows, each with a brand logo, brand, colour, plate number, a
 * common-vehicle checkbox, and delete and edit actions. The bean's common-use flag drives both the
 * checkbox and its label. Taps on the checkbox area go to the CarStateListener with the bean and
 * the checkbox. Delete and edit go to the CarListListener with the row position. The logo is found
 * by matching the bean's brand name against the CarInfo list from CommonUtils.getCarInfoList.
 */
package com.zenvirel.renqiupolice.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.my.listener.CarListListener;
import com.zenvirel.renqiupolice.my.listener.CarStateListener;
import com.zenvirel.renqiupolice.my.model.CarInfo;
import com.zenvirel.renqiupolice.my.model.QueryCarInfo;
import com.zenvirel.renqiupolice.utils.BaseListAdapter;
import com.zenvirel.renqiupolice.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息列表的adapter
 */

public class CarMessageAdapter extends BaseListAdapter<QueryCarInfo.DataBean> {
    /**
     * Set through setOnCarStateListener. It must be set before the checkbox area is tapped,
     * because the click calls it directly.
     */
    private CarStateListener stateListener;
    private CarListListener listener;
    /**
     * Brand list for the logo lookup. It starts empty and is replaced with the result of
     * getCarInfoList on every getView.
     */
    private List<CarInfo> list = new ArrayList<>();

    public CarMessageAdapter(Context context, CarListListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setOnCarStateListener(CarStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_car_message, null);
        }
        ImageView ivIcon = convertView.findViewById(R.id.iv_car_icon);
        TextView tvBrand = convertView.findViewById(R.id.tv_car_brand);
        TextView tvColor = convertView.findViewById(R.id.tv_car_color);
        TextView tvNumber = convertView.findViewById(R.id.tv_car_number);
        LinearLayout llChecked = convertView.findViewById(R.id.ll_checked);
        final CheckBox cb_often = convertView.findViewById(R.id.cb_often);
        TextView tvOften = convertView.findViewById(R.id.tv_often);
        TextView tvDelete = convertView.findViewById(R.id.tv_delete);
        TextView tvModification = convertView.findViewById(R.id.tv_modification);

        final QueryCarInfo.DataBean info = getItem(position);
        // Any nonzero flag counts as a common vehicle. The bean's check state is rewritten from
        // the flag on every bind, which replaces any earlier setcheck value.
        if (info.getCommonUseFlag() == 0) {
            info.setcheck(false);
            tvOften.setText("设置为常用车辆");
        } else {
            info.setcheck(true);
            tvOften.setText("常用车辆");
        }
        cb_often.setChecked(info.ischeck());
        llChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives both the bean and the checkbox view and decides what
                // happens to them.
                stateListener.onTransform(info, cb_often);
            }
        });

        // The previous list is passed in and the returned one is kept, so the lookup below uses
        // whatever getCarInfoList hands back.
        list = CommonUtils.getCarInfoList(mContext, list);

        // A brand name is matched exactly. If several entries match, the last one's logo is the
        // one shown; a brand with no entry shows the default icon.
        ivIcon.setImageResource(R.mipmap.car_default);
        for (int i = 0; i < list.size(); i++) {
            if (info.getVehicleBrand().equals(list.get(i).getName())) {
                ivIcon.setImageBitmap(CommonUtils.getImageFromAssetsFile(mContext, list.get(i).getLogo()));
            }
        }

        tvBrand.setText(info.getVehicleBrand());
        tvColor.setText(info.getVehicleColour());
        tvNumber.setText(info.getPlateNumber());
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position bound to this row view; a recycled view gets new listeners on
                // its next bind.
                listener.onDeleteCarList(position);
            }
        });
        tvModification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditCarList(position);
            }
        });
        return convertView;
    }
}
