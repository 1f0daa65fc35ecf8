// Stand-in for the police web server's move-a-car service: the move codes users apply for (one a
// plate, with the phone the owner is reached at), found again by the code a scan reads or by the
// plate; the messages to an owner, by SMS to that phone or by push to the owner's alias, the user
// id (a plain stand-in of the SMS gateway and of the push: kept and printed); and the virtual
// numbers that put a caller through to the owner's phone. A code shows on the owner's car in the
// user's vehicles (Vehicles), which gets the car when the user has none of that plate.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveCar implements StandInServer.Module {
    public static final int BIND_SECONDS = 60;
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<String, String> virtualNumbers = new HashMap<>();
    private final List<JSONObject> sent = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.on("/Police-web/app/saveCarQRCodestr", call ->
                save(call.integer("userId", 0), call.str("plateNumber"), call.str("phone")));
        server.on("/Police-web/app/queryUserCarQRCodestr", call -> owner(byCode(call.str("qrCodeStr")), "无效的挪车码"));
        server.on("/Police-web/app/queryUserByPlateNumber", call -> owner(byPlate(call.str("plateNumber")), "未查到该车牌的车主"));
        server.on("/Police-web/app/delCarQRCode", call ->
                delete(call.integer("userId", 0), call.str("qrCodeStr")) ? Replies.ok() : Replies.fail("挪车码不存在"));
        server.on("/Police-web/app/sendMovingCarMsg", this::send);
        server.on("/Police-web/app/queryMovingCarVirtualNumber", this::virtualNumber);
    }

    /** Adds or changes the user's move code of the plate (as /app/saveCarQRCodestr does): the reply. */
    public synchronized JSONObject save(int userId, String plateNumber, String phone) {
        if (userId <= 0) {
            return Replies.fail("请先登录");
        }
        if (isEmpty(plateNumber) || isEmpty(phone)) {
            return Replies.fail("请填写车牌号和手机号");
        }
        String plate = plateNumber.trim().toUpperCase();
        JSONObject code = codes.get(plate);
        if (code != null && code.getIntValue("userId") != userId) {
            return Replies.fail("该车牌已申请挪车码");
        }
        Vehicles vehicles = server.module(Vehicles.class);
        synchronized (vehicles) {
            JSONObject car = car(vehicles, userId, plate);
            if (car == null) {
                car = vehicles.add(userId, Collections.singletonMap("plateNumber", plate));
            }
            if (car == null) {
                return Replies.fail("最多添加" + Vehicles.MAX_PER_USER + "辆车");
            }
            if (code == null) {
                code = new JSONObject(true);
                code.put("qrCodeStr", String.format("%016x", random.nextLong()));
                code.put("userId", userId);
                code.put("plateNumber", plate);
                codes.put(plate, code);
            }
            code.put("phone", phone.trim());
            car.put("qrCodeStr", code.getString("qrCodeStr"));
        }
        return Replies.ok(code.getString("qrCodeStr"));
    }

    private synchronized boolean delete(int userId, String qrCodeStr) {
        JSONObject code = byCode(qrCodeStr);
        if (code == null || code.getIntValue("userId") != userId) {
            return false;
        }
        codes.remove(code.getString("plateNumber"));
        Vehicles vehicles = server.module(Vehicles.class);
        synchronized (vehicles) {
            JSONObject car = car(vehicles, userId, code.getString("plateNumber"));
            if (car != null) {
                car.remove("qrCodeStr");
            }
        }
        return true;
    }

    private synchronized Object send(StandInServer.Call call) {
        JSONObject code = byPlate(call.str("plateNumber"));
        String type = call.str("msgType");
        if (code == null || code.getIntValue("userId") != call.integer("userId", 0)) {
            return Replies.fail("未查到该车牌的车主");
        }
        if (!"0".equals(type) && !"1".equals(type)) {
            return Replies.fail("未知的通知方式");
        }
        JSONObject message = new JSONObject(true);
        message.put("msgType", type);
        message.put("to", "0".equals(type) ? code.getString("phone") : code.getString("userId"));
        message.put("text", "您的车辆" + code.getString("plateNumber") + "挡住了他人的车辆，请尽快到"
                + call.str("location") + "挪车");
        sent.add(message);
        System.out.println(("0".equals(type) ? "SMS to " : "Push to alias ") + message.getString("to") + ": " + message.getString("text"));
        return Replies.ok();
    }

    private synchronized Object virtualNumber(StandInServer.Call call) {
        if (call.integer("currentUserId", 0) <= 0) {
            return Replies.fail("请先登录");
        }
        JSONObject code = byPlate(call.str("plateNumber"));
        if (code == null || code.getIntValue("userId") != call.integer("userId", 0)) {
            return Replies.fail("未查到该车牌的车主");
        }
        String number = String.format("170%08d", random.nextInt(100000000));
        virtualNumbers.put(number, code.getString("phone"));
        JSONObject data = new JSONObject(true);
        data.put("bindTime", BIND_SECONDS);
        data.put("virtualMobile", number);
        return Replies.ok(data);
    }

    private static Object owner(JSONObject code, String notFound) {
        if (code == null) {
            return Replies.fail(notFound);
        }
        JSONObject owner = new JSONObject(true);
        owner.put("userId", code.getIntValue("userId"));
        owner.put("plateNumber", code.getString("plateNumber"));
        return Replies.ok(owner);
    }

    private synchronized JSONObject byPlate(String plateNumber) {
        return plateNumber == null ? null : codes.get(plateNumber.trim().toUpperCase());
    }

    private synchronized JSONObject byCode(String qrCodeStr) {
        for (JSONObject code : codes.values()) {
            if (code.getString("qrCodeStr").equals(qrCodeStr)) {
                return code;
            }
        }
        return null;
    }

    private static JSONObject car(Vehicles vehicles, int userId, String plate) {
        for (JSONObject car : vehicles.ofUser(userId)) {
            if (plate.equalsIgnoreCase(car.getString("plateNumber"))) {
                return car;
            }
        }
        return null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The messages sent to owners: msgType ("0" SMS, "1" push), to (phone or alias) and text. */
    public synchronized List<JSONObject> sent() {
        return new ArrayList<>(sent);
    }

    /** The phone a virtual number puts a caller through to, or null. */
    public synchronized String callee(String virtualNumber) {
        return virtualNumbers.get(virtualNumber);
    }
}
