/*
 * Draws one row of a vertical bus line diagram for each BusStationInfo in a MultiType list. Each
 * row has line segments above and below the station coloured by road state, up to three bus icons,
 * a state marker and the station name. selectedStation is set from outside and holds the adapter
 * position of the chosen station. It decides the name style, the marker and whether non-nearest
 * bus icons use the plain or the gray image, and rows show a new value only after they are
 * rebound. A click on a station name reaches OnChoiceStationListener unless that row is already
 * the selected one. A bind with payloads redraws only the bus icons, through setBusState.
 */
package com.zenvirel.renqiupolice.bus.adapter;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.bus.model.BusStationInfo;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BusLineStationViewBinder extends ItemViewBinder<BusStationInfo, BusLineStationViewBinder.BusLineStationViewHolder> implements View.OnClickListener {

    /**
     * Adapter position of the chosen station. -1 means none: no position is <= -1 or < -1, so
     * every bus icon that is not the nearest one gets its gray image.
     */
    private int selectedStation = -1;

    /**
     * Only stores the index; it does not notify the adapter.
     */
    public void setSelectedStation(int selectedStation) {
        this.selectedStation = selectedStation;
    }

    public interface OnChoiceStationListener {
        void onChoiceStation(BusLineStationViewHolder holder);
    }

    private OnChoiceStationListener listener;

    /**
     * Must not be null, because onClick calls it without a check.
     */
    public BusLineStationViewBinder(@NonNull OnChoiceStationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder stored during bind, so getAdapterPosition gives the row's current
        // place even after reuse.
        BusLineStationViewHolder holder = (BusLineStationViewHolder) v.getTag();
        if (selectedStation == holder.getAdapterPosition()) {
            return;
        }
        listener.onChoiceStation(holder);
    }

    @NonNull
    @Override
    protected BusLineStationViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        BusLineStationViewHolder holder
                = new BusLineStationViewHolder(layoutInflater.inflate(R.layout.item_bus_line_station, viewGroup, false));
        // Only the name text is clickable. The single binder instance is the listener for every
        // row and finds the row's holder through the view tag.
        holder.tvName.setOnClickListener(this);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull BusLineStationViewHolder holder, @NonNull BusStationInfo info) {
        // Public, so the listener can read the bound item from the holder it receives.
        holder.station = info;
        holder.tvName.setTag(holder);
        int position = holder.getAdapterPosition();
        boolean isFirst = position == 0;
        // Both flags come from the adapter position, not from the data. A one-item list is both
        // first and last and takes the first branch below.
        boolean isLast = position == getAdapter().getItemCount() - 1;
        boolean isSelected = position == selectedStation;
        //分隔线颜色
        BusStationInfo.StationState state = info.state;
        setBusState(holder, info, position, isFirst, isLast, state);
        // Reset before the branches so a recycled view does not keep the selected or disabled flag
        // from its previous row.
        holder.ivState.setSelected(false);
        holder.ivState.setEnabled(true);
        if (isFirst) {
            // The other line is shown again too, since a recycled row may come from the other end.
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.ivState.setVisibility(View.VISIBLE);
        } else if (isLast) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setEnabled(false);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            // Middle rows show the marker only when this station is selected, and then in its
            // selected state.
            if (isSelected) {
                holder.ivState.setVisibility(View.VISIBLE);
                holder.ivState.setSelected(true);
            } else {
                holder.ivState.setVisibility(View.INVISIBLE);
            }
        }
        // The selected row switches to the second text view with the bare name. Other rows show
        // the 1-based position, two spaces, then the name; position 4 with name "X" gives "5  X".
        // GONE keeps the unused view from taking space.
        if (isSelected) {
            holder.tvName.setVisibility(View.INVISIBLE);
            holder.tvNameSelected.setVisibility(View.VISIBLE);
            holder.tvNameSelected.setText(info.name);

        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvNameSelected.setVisibility(View.GONE);
            //站名
            holder.tvName.setText((position + 1) + "  " + info.name);
        }
        // The top segment takes the road state before the station and the bottom segment the state
        // after it, each through colorOfState.
        holder.topLine.setBackgroundColor(colorOfState(state.preRoadState));
        holder.bottomLine.setBackgroundColor(colorOfState(state.nextRoadState));
    }

    /**
     * Each of the three icons shows only when its flag in state is set, and uses the big image if
     * it is the nearest bus. Otherwise the top and centre icons use the plain image when position
     * <= selectedStation, and the bottom icon only when position < selectedStation; in all other
     * cases they use the gray image. With selection 3, row 3 gets a plain top, a plain centre and
     * a gray bottom, row 2 gets all plain and row 4 gets all gray.
     */
    private void setBusState(@NonNull BusLineStationViewHolder holder, @NonNull BusStationInfo info, int position, boolean isFirst, boolean isLast, BusStationInfo.StationState state) {
        if (state.preHasBus) {
            holder.ivBusTop.setVisibility(View.VISIBLE);
            holder.ivBusTop.setImageResource(state.nearestBusPre ? R.mipmap.ic_bus_bus_line_bus_bottom_big :
                    (position <= selectedStation ? R.mipmap.ic_bus_bus_line_bus_bottom : R.mipmap.ic_bus_bus_line_bus_bottom_gray));
        } else {
            holder.ivBusTop.setVisibility(View.GONE);
        }
        if (info.state.nextHasBus) {
            holder.ivBusBottom.setVisibility(View.VISIBLE);
            holder.ivBusBottom.setImageResource(state.nearestBusNext ? R.mipmap.ic_bus_bus_line_bus_top_big :
                    (position < selectedStation ? R.mipmap.ic_bus_bus_line_bus_top : R.mipmap.ic_bus_bus_line_bus_top_gray));
        } else {
            holder.ivBusBottom.setVisibility(View.GONE);
        }
        // 0 means "no centre image", because Android resource ids are never 0. A middle row with
        // no bus at the station hides the view below.
        int centerResId = 0;
        if (state.currentHasBus) {
            if (state.nearestBus) {
                centerResId = R.mipmap.ic_bus_bus_line_bus_center_big;
            } else if (position <= selectedStation) {
                centerResId = R.mipmap.ic_bus_bus_line_bus_center;
            } else {
                centerResId = R.mipmap.ic_bus_bus_line_bus_center_gray;
            }
        } else if (isFirst) {
            centerResId = R.mipmap.ic_bus_bus_line_start;
        } else if (isLast) {
            centerResId = R.mipmap.ic_bus_bus_line_end;
        }
        if (centerResId != 0) {
            holder.ivBusCenter.setVisibility(View.VISIBLE);
            holder.ivBusCenter.setImageResource(centerResId);
        } else {
            holder.ivBusCenter.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-empty payload list only refreshes the bus icons; the payload contents are never
     * read. Lines, names and markers stay as the last full bind left them.
     */
    @Override
    protected void onBindViewHolder(@NonNull BusLineStationViewHolder holder,
                                    @NonNull BusStationInfo item,
                                    @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // MultiType's default three-argument bind calls the full two-argument bind above.
            super.onBindViewHolder(holder, item, payloads);
            return;
        }
        int position = holder.getAdapterPosition();
        boolean isFirst = position == 0;
        boolean isLast = position == getAdapter().getItemCount() - 1;
        setBusState(holder, item, position, isFirst, isLast, item.state);
    }

    // Maps a road state code to the colour of the line segment
    private int colorOfState(int state) {
        // Codes 1, 2 and 3 each map to their own opaque colour. Any other value, including 0 or a
        // negative number, falls through to the default after the switch.
        switch (state) {
            case 1:
                return 0xFFF2C926;
            case 2:
                return 0xFFF79B2E;
            case 3:
                return 0xFFEA2626;
        }
        return 0xFF59B841;
    }

    /**
     * Fields are public so the listener and the binding class can reach them.
     */
    public static class BusLineStationViewHolder extends RecyclerView.ViewHolder {
        public BusStationInfo station;
        @BindView(R.id.topLine)
        public View topLine;
        @BindView(R.id.bottomLine)
        public View bottomLine;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvNameSelected)
        public TextView tvNameSelected;
        @BindView(R.id.ivBusCenter)
        public ImageView ivBusCenter;
        @BindView(R.id.ivBusTop)
        public ImageView ivBusTop;
        @BindView(R.id.ivBusBottom)
        public ImageView ivBusBottom;
        @BindView(R.id.ivState)
        public ImageView ivState;

        BusLineStationViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and must come before any use of them, such as ivBusTop on
            // the next line.
            ButterKnife.bind(this, itemView);
            // Sets an identity matrix. ImageView applies an image matrix only when its scale type
            // is MATRIX.
            ivBusTop.setImageMatrix(new Matrix());
        }

    }
}
