// Stand-in for the police web server's log-in, registration and password reset, and for its SMS
// gateway: a code is "sent" by keeping it and printing it. The accounts are the user records of
// Accounts (its store), found here by phone; passwords are kept as the app sends them (MD5).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Logins implements StandInServer.Module {
    private final Map<String, JSONObject> byPhone = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Accounts accounts;

    @Override
    public void register(StandInServer server) {
        accounts = server.module(Accounts.class);
        server.on("/Police-web/app/sendmsg", call -> {
            String phone = call.str("phone");
            if (phone == null || phone.isEmpty()) {
                return Replies.fail("请输入手机号");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, code);
            System.out.println("SMS to " + phone + ": verification code " + code);
            return Replies.ok();
        });
        server.on("/Police-web/app/verifyCode", call ->
                codeMatches(call) ? Replies.ok() : Replies.fail("验证码错误"));
        server.on("/Police-web/app/register", call -> {
            String phone = call.str("phone");
            String password = call.str("password");
            if (!codeMatches(call)) {
                return Replies.fail("验证码错误");
            }
            if (password == null || password.isEmpty()) {
                return Replies.fail("请输入密码");
            }
            if (byPhone.containsKey(phone)) {
                return Replies.fail("该手机号已注册");
            }
            codes.remove(phone);
            add(phone, password);
            return Replies.ok();
        });
        server.on("/Police-web/app/login", call -> {
            JSONObject user = byPhone.get(String.valueOf(call.str("phone")));
            if (user == null) {
                return Replies.fail("该手机号未注册");
            }
            if (!user.getString("password").equals(call.str("password"))) {
                return Replies.fail("密码错误");
            }
            user.put("token", UUID.randomUUID().toString());
            JSONObject data = new JSONObject(true);
            data.put("userid", user.getIntValue("userId"));
            data.put("token", user.getString("token"));
            return Replies.ok(data);
        });
        server.on("/Police-web/app/resetPassword", call -> {
            JSONObject user = byPhone.get(String.valueOf(call.str("phone")));
            String password = call.str("password");
            if (!codeMatches(call)) {
                return Replies.fail("验证码错误");
            }
            if (user == null) {
                return Replies.fail("该手机号未注册");
            }
            if (password == null || password.isEmpty()) {
                return Replies.fail("请输入密码");
            }
            codes.remove(call.str("phone"));
            user.put("password", password);
            return Replies.ok();
        });
    }

    private boolean codeMatches(StandInServer.Call call) {
        String code = call.str("code");
        return code != null && code.equals(codes.get(String.valueOf(call.str("phone"))));
    }

    /** Makes an account (in Accounts' store) for the phone, with the password as the app sends it. */
    public JSONObject add(String phone, String password) {
        JSONObject user = new JSONObject(true);
        user.put("phone", phone);
        user.put("password", password);
        byPhone.put(phone, accounts.add(user));
        return user;
    }

    /** The last code "sent" to the phone, not yet used. */
    public String code(String phone) {
        return codes.get(phone);
    }
}
