/*
 * Binds each points-ranking entry to a list row. getView reuses or inflates the row, looks up its
 * three text views, styles the rank cell by the entry's ranking, then fills in the rank, nickname
 * and points.
 */
package com.zenvirel.renqiupolice.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.my.model.PointsInfo;
import com.zenvirel.renqiupolice.utils.BaseListAdapter;

public class PointsAdapter extends BaseListAdapter<PointsInfo.DataBean> {

    public PointsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a fresh one is inflated with no
        // parent; otherwise the passed row is reused and each of its fields is overwritten below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_potens, null);
        }
        // The views are looked up again on every call, since no holder is kept on the row.
        TextView tvRanking = convertView.findViewById(R.id.tv_ranking);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvIntegral = convertView.findViewById(R.id.tv_integral);

        // The item at this position must be non-null, as its getters are called directly.
        PointsInfo.DataBean pointsInfo = getItem(position);

        // Ranks 1 to 3 get white 12sp text on the ranking background; other ranks get the plain
        // style back, since a recycled row may have shown a top-3 rank.
        if (pointsInfo.getRanking() == 1) {
            tvRanking.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tvRanking.setTextSize(12);
            tvRanking.setBackground(mContext.getResources().getDrawable(R.mipmap.ranking));
        } else if (pointsInfo.getRanking() == 2) {
            tvRanking.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tvRanking.setTextSize(12);
            tvRanking.setBackground(mContext.getResources().getDrawable(R.mipmap.ranking));
        } else if (pointsInfo.getRanking() == 3) {
            tvRanking.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tvRanking.setTextSize(12);
            tvRanking.setBackground(mContext.getResources().getDrawable(R.mipmap.ranking));
        } else {
            tvRanking.setTextColor(mContext.getResources().getColor(R.color.color_282828));
            tvRanking.setTextSize(14);
            tvRanking.setBackground(null);
        }
        // Ranking and points are ints, so they go through String.valueOf; an int passed straight
        // to setText would be read as a string resource id.
        tvRanking.setText(String.valueOf(pointsInfo.getRanking()));
        tvName.setText(pointsInfo.getNickName());
        tvIntegral.setText(String.valueOf(pointsInfo.getPoints()));
        return convertView;
    }

}
