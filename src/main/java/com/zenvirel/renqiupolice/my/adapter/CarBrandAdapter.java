/*
 * Shows car brands one per row, each with its name and a logo loaded from assets, and shows a
 * letter header only on the first row of each initial. The constructor builds alphaIndexer from
 * the list, mapping each initial to the index where its run starts. getView then asks
 * getPositionForSection whether its own row is the first one whose initial starts with the same
 * character.
 */
package com.zenvirel.renqiupolice.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.my.model.CarInfo;
import com.zenvirel.renqiupolice.utils.BaseListAdapter;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ViewHolderUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 车辆品牌的adapter
 */

public class CarBrandAdapter extends BaseListAdapter<CarInfo> {
    /**
     * Holds the reference passed to the constructor, and getPositionForSection reads rows from it.
     */
    private List<CarInfo> list;
    /**
     * Maps an initial to the index where a run of that initial starts; for example, initials A, A,
     * B give {A=0, B=2}.
     */
    public HashMap<String, Integer> alphaIndexer = new HashMap<>();

    public CarBrandAdapter(Context context, List<CarInfo> list) {
        super(context);
        this.list = list;
        setMap(list);
    }

    private void setMap(List<CarInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getInitial();
            String flag = "";
            // For row 0 the flag stays the empty string, so the first row always opens a run
            // unless its own initial is also empty.
            if (i - 1 >= 0) {
                flag = list.get(i - 1).getInitial();
            }
            // If an initial comes back after a different one, the later run overwrites the earlier
            // index.
            if (!flag.equals(name)) {
                alphaIndexer.put(name, i);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_car, null);
        }

        TextView tvName = ViewHolderUtil.get(convertView, R.id.tv_name);
        ImageView ivLogo = ViewHolderUtil.get(convertView, R.id.iv_logo);
        LinearLayout stickContainer = ViewHolderUtil.get(convertView, R.id.stick_container);
        TextView header = ViewHolderUtil.get(convertView, R.id.header);

        final CarInfo carInfo = getItem(position);
        tvName.setText(carInfo.getName());
        ivLogo.setImageBitmap(CommonUtils.getImageFromAssetsFile(mContext, carInfo.getLogo()));

        // The section is the char code of this row's first initial character.
        int section = carInfo.getInitial().charAt(0);
        if (position == getPositionForSection(section)) {
            stickContainer.setVisibility(View.VISIBLE);
            header.setText(carInfo.getInitial());
        } else {
            stickContainer.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Scans from the top and returns the first row whose uppercased first initial character equals
     * section, or -1 if no row matches. The scan runs once per getView call.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            int sectionOfPos = list.get(i).getInitial().toUpperCase().charAt(0);
            if (sectionOfPos == section) {
                return i;
            }
        }
        return -1;
    }
}
