/*
 * Turns one mass-transit route into map overlay options: a polyline for each drawn step, then a
 * start and an end marker at the first and last way points of those steps. The route comes as a
 * list of legs, each a list of alternative steps. setData and setSameCity take effect the next
 * time the options are built. Without a route, the list is empty.
 */
package com.zenvirel.renqiupolice.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep.StepVehicleInfoType;
import com.zenvirel.renqiupolice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One public-transport plan on the map: each step's path (walks dotted, rides by their vehicle's
 * colour) with a start and an end marker. Within one city only the first of each step's
 * alternatives is drawn, as the step list shows them.
 */
public class MassTransitRouteOverlay extends OverlayManager {

    private MassTransitRouteLine routeLine;
    /**
     * Defaults to true, so only the first alternative of each leg is drawn unless the route is
     * marked as crossing cities.
     */
    private boolean sameCity = true;

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(MassTransitRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (routeLine == null) {
            return options;
        }
        List<LatLng> all = new ArrayList<>();
        for (List<MassTransitRouteLine.TransitStep> steps : routeLine.getNewSteps()) {
            // Example: a leg with three alternatives draws one of them in the same city and all
            // three otherwise; Math.min keeps an empty leg from failing on subList(0, 1).
            for (MassTransitRouteLine.TransitStep step : sameCity ? steps.subList(0, Math.min(1, steps.size())) : steps) {
                List<LatLng> points = step.getWayPoints();
                all.addAll(points);
                StepVehicleInfoType type = step.getVehileType();
                // Walking steps are dotted grey-blue, bus steps blue and any other vehicle orange,
                // all drawn below the markers (z-index 5 against 10).
                options.add(new PolylineOptions()
                        .points(points)
                        .width(10)
                        .color(type == StepVehicleInfoType.ESTEP_WALK ? 0xFF88A0B8 : type == StepVehicleInfoType.ESTEP_BUS ? 0xFF3D8DE0 : 0xFFE0803D)
                        .dottedLine(type == StepVehicleInfoType.ESTEP_WALK)
                        .zIndex(5));
            }
        }
        // The markers use the first and last points gathered over all drawn steps, so they are
        // skipped when those steps had no way points.
        if (!all.isEmpty()) {
            // Anchor 0.5, 1 puts the bottom centre of the marker icon on the point.
            options.add(new MarkerOptions().position(all.get(0)).anchor(0.5f, 1f).zIndex(10)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_start_marker)));
            options.add(new MarkerOptions().position(all.get(all.size() - 1)).anchor(0.5f, 1f).zIndex(10)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end_marker)));
        }
        return options;
    }
}
