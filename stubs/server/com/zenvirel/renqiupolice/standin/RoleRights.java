// Stand-in for the police web server's role rights (/app/getAllRoleRight): the authority level of
// each route and action, as the police publish them (seed data role_rights.json).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;

public class RoleRights implements StandInServer.Module {
    private final JSONArray rights = Seeds.array("role_rights.json");

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/app/getAllRoleRight", call -> Replies.ok(rights));
    }
}
