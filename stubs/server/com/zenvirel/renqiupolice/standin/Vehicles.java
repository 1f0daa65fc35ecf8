// Stand-in for the police web server's vehicles: the cars users add through the app (at most
// five a user), the common car among them, edited and deleted (/app/queryUserVehicle,
// /app/setCommonVehicle, /app/deleteVehicle, /app/addVehicle, /app/updateVehicle).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Vehicles implements StandInServer.Module {
    public static final int MAX_PER_USER = 5;
    private static final String[] FIELDS = {"vehicleType", "vehicleBrand", "vehicleColour", "plateNumber", "engineNumber"};

    private final Map<Integer, JSONObject> vehicles = new TreeMap<>();
    private int nextId = 1;

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/app/queryUserVehicle", call -> Replies.ok(ofUser(call.integer("userId", 0))));
        server.on("/Police-web/app/setCommonVehicle", call -> setCommon(call.integer("userId", 0), call.integer("vehicleId", 0))
                ? Replies.ok() : Replies.fail("车辆不存在"));
        server.on("/Police-web/app/deleteVehicle", call -> delete(call.integer("vehicleId", 0)) ? Replies.ok() : Replies.fail("车辆不存在"));
        server.on("/Police-web/app/addVehicle", call -> {
            int userId = call.integer("userId", 0);
            if (userId <= 0) {
                return Replies.fail("请先登录");
            }
            if (isEmpty(call.str("plateNumber"))) {
                return Replies.fail("缺少车牌号");
            }
            return add(userId, call.params) == null ? Replies.fail("最多添加" + MAX_PER_USER + "辆车") : Replies.ok();
        });
        server.on("/Police-web/app/updateVehicle", call -> update(call.integer("vehicleId", 0), call.params) ? Replies.ok() : Replies.fail("车辆不存在"));
    }

    /** The user's cars, in the order they were added. */
    public synchronized List<JSONObject> ofUser(int userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject vehicle : vehicles.values()) {
            if (vehicle.getIntValue("userId") == userId) {
                list.add(vehicle);
            }
        }
        return list;
    }

    /** The car with this plate number, or null. */
    public synchronized JSONObject byPlate(String plateNumber) {
        for (JSONObject vehicle : vehicles.values()) {
            if (plateNumber.equalsIgnoreCase(vehicle.getString("plateNumber"))) {
                return vehicle;
            }
        }
        return null;
    }

    /** Adds a car of the user from the given fields; null when the user has the most cars already. */
    public synchronized JSONObject add(int userId, Map<String, Object> fields) {
        if (ofUser(userId).size() >= MAX_PER_USER) {
            return null;
        }
        JSONObject vehicle = new JSONObject(true);
        vehicle.put("vehicleId", nextId++);
        vehicle.put("userId", userId);
        vehicle.put("commonUseFlag", 0);
        copy(fields, vehicle);
        vehicles.put(vehicle.getInteger("vehicleId"), vehicle);
        return vehicle;
    }

    private synchronized boolean update(int vehicleId, Map<String, Object> fields) {
        JSONObject vehicle = vehicles.get(vehicleId);
        if (vehicle != null) {
            copy(fields, vehicle);
        }
        return vehicle != null;
    }

    private synchronized boolean delete(int vehicleId) {
        return vehicles.remove(vehicleId) != null;
    }

    private synchronized boolean setCommon(int userId, int vehicleId) {
        JSONObject chosen = vehicles.get(vehicleId);
        if (chosen == null || chosen.getIntValue("userId") != userId) {
            return false;
        }
        for (JSONObject vehicle : ofUser(userId)) {
            vehicle.put("commonUseFlag", vehicle == chosen ? 1 : 0);
        }
        return true;
    }

    private static void copy(Map<String, Object> from, JSONObject to) {
        for (String field : FIELDS) {
            if (from.get(field) != null) {
                to.put(field, String.valueOf(from.get(field)).trim());
            }
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
