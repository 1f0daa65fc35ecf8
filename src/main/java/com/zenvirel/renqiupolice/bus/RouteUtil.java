/*
 * Converts a Baidu mass-transit route search result into display summaries, producing one
 * RouteShowInfo for each route line in the result's order. translate builds strings for duration,
 * walking distance, stop count, price and boarding station, and collects the line names of the bus
 * and train steps. RouteShowInfo holds those values and is Parcelable, so a list of them can be
 * passed between Android components.
 */
package com.zenvirel.renqiupolice.bus;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteResult;

import java.util.ArrayList;
import java.util.List;

public class RouteUtil {

    @SuppressLint("DefaultLocale")
    public static List<RouteShowInfo> translate(MassTransitRouteResult result) {
        List<MassTransitRouteLine> routeLines = result.getRouteLines();
        final List<RouteShowInfo> infos = new ArrayList<>(routeLines.size());
        // Equal origin and destination city IDs select the same-city branch below, which reads
        // only the first step of each segment.
        boolean cityMode = result.getOrigin().getCityId() == result.getDestination().getCityId();
        for (MassTransitRouteLine line : routeLines) {
            int durationSeconds = line.getDuration();
            // For example, 3720 s gives 62 min, then "1小时" plus "2分钟". 3600 s gives only "1小时",
            // and anything under 60 s leaves the string empty.
            int durationMinutes = durationSeconds / 60;
            int durationHour = durationMinutes / 60;
            String duration = "";
            if (durationHour > 0) {
                duration += (durationHour + "小时");
            }
            int mins = durationMinutes % 60;
            if (mins != 0) {
                duration += (mins + "分钟");
            }
            List<String> lineNames = new ArrayList<>();
            int walkDistance = 0;
            int stationCount = 0;
            String firstStation = null;

            List<List<MassTransitRouteLine.TransitStep>> stepsList = line.getNewSteps();
            if (cityMode) {
                // within one city only the first step of each segment counts
                for (List<MassTransitRouteLine.TransitStep> steps : stepsList) {
                    // Each segment must hold at least one step, or get(0) throws.
                    MassTransitRouteLine.TransitStep step = steps.get(0);
                    switch (step.getVehileType()) {
                        case ESTEP_WALK:
                            walkDistance += step.getDistance();
                            break;
                        case ESTEP_BUS:
                            BusInfo busInfo = step.getBusInfo();
                            // The first bus or train step met sets the boarding station; later
                            // ones only add line names and stops.
                            lineNames.add(busInfo.getName());
                            stationCount += busInfo.getStopNum();
                            if (firstStation == null) {
                                firstStation = busInfo.getDepartureStation();
                            }
                            break;
                        case ESTEP_TRAIN:
                            lineNames.add(step.getTrainInfo().getName());
                            // A train step always counts as one station, whatever its real number
                            // of stops.
                            stationCount += 1;
                            if (firstStation == null) {
                                firstStation = step.getTrainInfo().getDepartureStation();
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                for (List<MassTransitRouteLine.TransitStep> steps : stepsList) {
                    // Across cities, every step of every segment is counted, not just the first.
                    for (MassTransitRouteLine.TransitStep step : steps) {
                        switch (step.getVehileType()) {
                            case ESTEP_WALK:
                                walkDistance += step.getDistance();
                                break;
                            case ESTEP_BUS:
                                BusInfo busInfo = step.getBusInfo();
                                lineNames.add(busInfo.getName());
                                stationCount += busInfo.getStopNum();
                                if (firstStation == null)
                                    firstStation = busInfo.getDepartureStation();
                                break;
                            case ESTEP_TRAIN:
                                lineNames.add(step.getTrainInfo().getName());
                                stationCount += 1;
                                if (firstStation == null)
                                    firstStation = step.getTrainInfo().getDepartureStation();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            String walk;
            // Integer division switches units at 1000 m: 1500 gives "1.5公里", 800 gives "800米".
            if (walkDistance / 1000 > 0) {
                walk = String.format("%.1f公里", walkDistance / 1000.0F);
            } else {
                walk = walkDistance + "米";
            }
            // A positive price is truncated to an int, so 2.5 shows as "2"; zero or negative shows
            // "-".
            RouteShowInfo info = new RouteShowInfo(
                    duration, walk, stationCount + "站",
                    String.format("票价¥%s元",
                            line.getPrice() > 0 ? String.valueOf((int) line.getPrice()) : "-"),
                    firstStation + "上车", lineNames);
            infos.add(info);
        }
        return infos;
    }


    /**
     * Immutable display values for one route; the lines list is kept as the same reference passed
     * in.
     */
    public static class RouteShowInfo implements Parcelable {
        public final String duration;
        public final String walkDistance;
        public final String stationCount;
        public final String price;
        public final String firstStation;
        public final List<String> lines;

        RouteShowInfo(String duration, String walkDistance, String stationCount, String price, String firstStation, List<String> lines) {
            this.duration = duration;
            this.walkDistance = walkDistance;
            this.stationCount = stationCount;
            this.price = price;
            this.firstStation = firstStation;
            this.lines = lines;
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them, with the string list
         * last.
         */
        RouteShowInfo(Parcel in) {
            this.duration = in.readString();
            this.walkDistance = in.readString();
            this.stationCount = in.readString();
            this.price = in.readString();
            this.firstStation = in.readString();
            this.lines = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written to the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.duration);
            dest.writeString(this.walkDistance);
            dest.writeString(this.stationCount);
            dest.writeString(this.price);
            dest.writeString(this.firstStation);
            dest.writeStringList(this.lines);
        }

        /**
         * Android uses this creator to rebuild single instances and arrays from a parcel.
         */
        public static final Parcelable.Creator<RouteShowInfo> CREATOR = new Parcelable.Creator<RouteShowInfo>() {
            @Override
            public RouteShowInfo createFromParcel(Parcel source) {
                return new RouteShowInfo(source);
            }

            @Override
            public RouteShowInfo[] newArray(int size) {
                return new RouteShowInfo[size];
            }
        };

    }

}
