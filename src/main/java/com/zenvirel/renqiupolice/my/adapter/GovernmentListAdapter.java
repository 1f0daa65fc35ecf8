/*
 * Lists a user's appointment and service records, choosing one of five row layouts for each record
 * by its appointment type. getItemViewType returns that type unchanged, and onCreateViewHolder
 * maps it to the matching layout and holder. onBindViewHolder then dispatches by holder class to
 * that holder's setData, which reads the list entry at the given position. Each holder fills its
 * text views with label-prefixed fields and, on a tap, passes the row position to the
 * OnCustomItemClickListener. That listener must be set with setOnGovernmentListener before any row
 * is tapped.
 */
package com.zenvirel.renqiupolice.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.my.listener.OnCustomItemClickListener;
import com.zenvirel.renqiupolice.my.model.GovernmentInfo;

import java.util.List;

/**
 * 业务列表的adapter
 */

public class GovernmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the reference passed in. It must be non-null, because getItemCount reads its size
     * directly.
     */
    private List<GovernmentInfo.DataBean> list;
    private OnCustomItemClickListener listener;

    /**
     * Appointment type values as returned by getAppointmentType(); they also serve as the
     * RecyclerView view types.
     */
    public static final int ENTRYEXIT = 7;
    public static final int CENSUS = 8;
    public static final int DETENTIONMEETING = 9;
    public static final int NONURGENT = 10;
    public static final int OPTICALVERIFY = 11;

    public GovernmentListAdapter(Context context, List<GovernmentInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The type is returned as is, so recycled holders are only reused between records of the same
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getAppointmentType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnGovernmentListener(OnCustomItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 7 to 11 have a layout; a record with any other type reaches the null return
        // below.
        switch (viewType) {
            case ENTRYEXIT:
                // layout is declared in this case, but a switch body is a single scope, so later
                // cases reuse the variable and assign it before use.
                View layout = View.inflate(context, R.layout.item_government_entryexit, null);
                return new EntryexitViewHolder(layout);
            case CENSUS:
                layout = View.inflate(context, R.layout.item_government_census, null);
                return new CensusViewHolder(layout);
            case DETENTIONMEETING:
                layout = View.inflate(context, R.layout.item_government_detentionmeeting, null);
                return new DetentionmeetingViewHolder(layout);
            case NONURGENT:
                layout = View.inflate(context, R.layout.item_government_nonurgent, null);
                return new NonurgentViewHolder(layout);
            case OPTICALVERIFY:
                layout = View.inflate(context, R.layout.item_government_opticalverify, null);
                return new OpticalverifyViewHolder(layout);
        }
        return null;
    }

    /**
     * The holder's class, not the position, selects which setData runs, so each holder only fills
     * its own layout's views.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EntryexitViewHolder) {
            ((EntryexitViewHolder) holder).setData(position);
        } else if (holder instanceof CensusViewHolder) {
            ((CensusViewHolder) holder).setData(position);
        } else if (holder instanceof DetentionmeetingViewHolder) {
            ((DetentionmeetingViewHolder) holder).setData(position);
        } else if (holder instanceof NonurgentViewHolder) {
            ((NonurgentViewHolder) holder).setData(position);
        } else if (holder instanceof OpticalverifyViewHolder) {
            ((OpticalverifyViewHolder) holder).setData(position);
        }
    }

    /**
     * Row for ENTRYEXIT records, showing name, status, place, date and time area.
     */
    class EntryexitViewHolder extends RecyclerView.ViewHolder {
        TextView tv_department;
        TextView tv_status;
        TextView tv_site;
        TextView tv_date;
        TextView tv_time;

        private EntryexitViewHolder(View view) {
            super(view);
            tv_department = view.findViewById(R.id.tv_department);
            tv_status = view.findViewById(R.id.tv_status);
            tv_site = view.findViewById(R.id.tv_site);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
        }

        /**
         * Called on every bind. The click listener is replaced each time and captures the position
         * of this bind.
         */
        private void setData(final int position) {
            tv_department.setText(list.get(position).getAppointmentName());
            tv_status.setText(list.get(position).getAppointmentStatus());
            tv_site.setText("预约地点：" + list.get(position).getAppointmentUnit());
            tv_date.setText("预约时间：" + list.get(position).getAppointmentTime());
            tv_time.setText(list.get(position).getAppointmentTimeArea());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Row for CENSUS records. It fills the same five fields in the same way as the entry-exit row.
     */
    class CensusViewHolder extends RecyclerView.ViewHolder {
        TextView tv_department;
        TextView tv_status;
        TextView tv_site;
        TextView tv_date;
        TextView tv_time;

        private CensusViewHolder(View view) {
            super(view);
            tv_department = view.findViewById(R.id.tv_department);
            tv_status = view.findViewById(R.id.tv_status);
            tv_site = view.findViewById(R.id.tv_site);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
        }

        private void setData(final int position) {
            tv_department.setText(list.get(position).getAppointmentName());
            tv_status.setText(list.get(position).getAppointmentStatus());
            tv_site.setText("预约地点：" + list.get(position).getAppointmentUnit());
            tv_date.setText("预约时间：" + list.get(position).getAppointmentTime());
            tv_time.setText(list.get(position).getAppointmentTimeArea());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Row for DETENTIONMEETING records, with a person line in place of the place line.
     */
    class DetentionmeetingViewHolder extends RecyclerView.ViewHolder {
        TextView tv_department;
        TextView tv_person;
        TextView tv_status;
        TextView tv_date;
        TextView tv_time;

        private DetentionmeetingViewHolder(View view) {
            super(view);
            tv_department = view.findViewById(R.id.tv_department);
            tv_person = view.findViewById(R.id.tv_person);
            tv_status = view.findViewById(R.id.tv_status);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
        }

        private void setData(final int position) {
            tv_department.setText(list.get(position).getAppointmentName());
            tv_status.setText(list.get(position).getAppointmentStatus());
            // The person line is filled from getAppointmentUnit, the same field the other rows
            // show as the place.
            tv_person.setText("预约人：" + list.get(position).getAppointmentUnit());
            tv_date.setText("预约时间：" + list.get(position).getAppointmentTime());
            tv_time.setText(list.get(position).getAppointmentTimeArea());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Row for NONURGENT records. It adds the lost place and lost goods from the bean's lost-item
     * fields.
     */
    class NonurgentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_department;
        TextView tv_status;
        TextView tv_site;
        TextView tv_date;
        TextView tv_time;
        TextView tv_goods;

        private NonurgentViewHolder(View view) {
            super(view);
            tv_department = view.findViewById(R.id.tv_department);
            tv_status = view.findViewById(R.id.tv_status);
            tv_site = view.findViewById(R.id.tv_site);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
            tv_goods = view.findViewById(R.id.tv_goods);
        }

        private void setData(final int position) {
            tv_department.setText(list.get(position).getAppointmentName());
            tv_status.setText(list.get(position).getAppointmentStatus());
            // The place line here reads getLostAddress, not getAppointmentUnit.
            tv_site.setText("遗失地点：" + list.get(position).getLostAddress());
            tv_goods.setText("遗失物品：" + list.get(position).getLostGoods());
            tv_date.setText("遗失时间" + list.get(position).getAppointmentTime());
            tv_time.setText(list.get(position).getAppointmentTimeArea());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Row for OPTICALVERIFY records, showing only name, status, date and time area, with no place
     * line.
     */
    class OpticalverifyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_department, tv_status, tv_date, tv_time;

        private OpticalverifyViewHolder(View view) {
            super(view);
            tv_department = view.findViewById(R.id.tv_department);
            tv_status = view.findViewById(R.id.tv_status);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
        }

        private void setData(final int position) {
            tv_department.setText(list.get(position).getAppointmentName());
            tv_status.setText(list.get(position).getAppointmentStatus());
            // Here the date is labelled as an application time, not an appointment time.
            tv_date.setText("申请时间：" + list.get(position).getAppointmentTime());
            tv_time.setText(list.get(position).getAppointmentTimeArea());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the other rows, the callback receives only the position, so the
                    // listener has to look up the record itself.
                    listener.onItemClick(position);
                }
            });
        }
    }
}
