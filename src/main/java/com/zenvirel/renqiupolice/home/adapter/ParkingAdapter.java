/*
 * Lists parking lots with each lot's name, address and distance from the user. Taps on a row's
 * traffic area and navigation text are forwarded to a RouteClickListener by position. The user's
 * latitude and longitude are fields set by the caller and default to 0.0, so they should be set
 * before the list is shown. The distance is recomputed on every getView call.
 */
package com.zenvirel.renqiupolice.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.home.model.ParkingInfo;
import com.zenvirel.renqiupolice.listener.RouteClickListener;
import com.zenvirel.renqiupolice.utils.BaseListAdapter;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ViewHolderUtil;

public class ParkingAdapter extends BaseListAdapter<ParkingInfo> {
    private RouteClickListener listener;
    private double myLatitude;
    private double myLongitude;

    public ParkingAdapter(Context context, RouteClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_parking, null);

        }
        TextView tv_address =
                ViewHolderUtil.get(convertView, R.id.tv_address);
        TextView tv_distance =
                ViewHolderUtil.get(convertView, R.id.tv_distance);
        TextView tv_parking_name =
                ViewHolderUtil.get(convertView, R.id.tv_parking_name);
        TextView tv_road =
                ViewHolderUtil.get(convertView, R.id.tv_road);
        LinearLayout ll_traffic =
                ViewHolderUtil.get(convertView, R.id.ll_traffic);

        //获取列表位置
        ParkingInfo parkObject = getItem(position);
        // Lot coordinates are strings parsed with Double.parseDouble, so a null or non-numeric
        // latitude or longitude throws while the row is being built.
        double distance = CommonUtils.getDistance(
                getMyLatitude(),
                getMyLongitude(),
                Double.parseDouble(parkObject.getLatitude()),
                Double.parseDouble(parkObject.getLongitude()));

        //设置数据
        tv_address.setText(parkObject.getPosition());
        tv_parking_name.setText(parkObject.getParking_lot_name());
        // The double is concatenated as is, with no rounding, so a result of 1.25 shows as
        // "1.25公里".
        tv_distance.setText(distance + "公里");
        //路况
        ll_traffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are replaced on every bind and pass the row position captured
                // here. The traffic area maps to onItemClick and the road text to onNaviClick.
                listener.onItemClick(position);
            }
        });
        //导航
        tv_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNaviClick(position);
            }
        });

        return convertView;
    }

    public double getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(double myLongitude) {
        this.myLongitude = myLongitude;
    }

    public double getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(double myLatitude) {
        this.myLatitude = myLatitude;
    }
}
