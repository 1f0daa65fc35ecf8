// Stand-in for the Baidu map SDK's MassTransitRouteLine: one public-transport plan of the stand-in
// LBS server, with its duration, price and steps (each step a list of alternatives, one in a city).
package com.baidu.mapapi.search.route;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.TrainInfo;

import java.util.ArrayList;
import java.util.List;

public class MassTransitRouteLine extends RouteLine {

    private final JSONObject json;
    private final List<List<TransitStep>> steps = new ArrayList<>();

    MassTransitRouteLine(JSONObject json) {
        this.json = json;
        JSONArray groups = json.getJSONArray("steps");
        for (int i = 0; i < groups.size(); i++) {
            List<TransitStep> group = new ArrayList<>();
            JSONArray alternatives = groups.getJSONArray(i);
            for (int j = 0; j < alternatives.size(); j++) {
                group.add(new TransitStep(alternatives.getJSONObject(j)));
            }
            steps.add(group);
        }
    }

    /** In seconds. */
    public int getDuration() {
        return json.getIntValue("duration");
    }

    /** In yuan. */
    public double getPrice() {
        return json.getDoubleValue("price");
    }

    public List<List<TransitStep>> getNewSteps() {
        return steps;
    }

    public static class TransitStep {

        public enum StepVehicleInfoType {
            ESTEP_TRAIN, ESTEP_PLANE, ESTEP_COACH, ESTEP_BUS, ESTEP_DRIVING, ESTEP_WALK
        }

        private final JSONObject json;

        TransitStep(JSONObject json) {
            this.json = json;
        }

        public StepVehicleInfoType getVehileType() {
            return StepVehicleInfoType.valueOf(json.getString("type"));
        }

        /** Null unless the step rides a bus. */
        public BusInfo getBusInfo() {
            return json.containsKey("bus") ? new BusInfo(json.getJSONObject("bus")) : null;
        }

        /** Null unless the step rides a train. */
        public TrainInfo getTrainInfo() {
            return json.containsKey("train") ? new TrainInfo(json.getJSONObject("train")) : null;
        }

        public String getInstructions() {
            return json.getString("instructions");
        }

        /** In seconds. */
        public int getDuration() {
            return json.getIntValue("duration");
        }

        /** In metres. */
        public int getDistance() {
            return json.getIntValue("distance");
        }

        /** The points the step passes, from its start to its end. */
        public List<LatLng> getWayPoints() {
            List<LatLng> points = new ArrayList<>();
            JSONArray path = json.getJSONArray("path");
            for (int i = 0; path != null && i < path.size(); i++) {
                points.add(new LatLng(path.getJSONArray(i).getDoubleValue(0), path.getJSONArray(i).getDoubleValue(1)));
            }
            return points;
        }
    }
}
