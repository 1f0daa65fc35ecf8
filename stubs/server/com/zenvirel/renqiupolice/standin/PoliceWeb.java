// Stand-in for the police web server (Police-web): the endpoints the app calls, each area's in a
// module of its own, with state in memory, seeded from stubs/server/data at its start.
package com.zenvirel.renqiupolice.standin;

public final class PoliceWeb {

    private PoliceWeb() {
    }

    public static StandInServer start(int port) {
        StandInServer server = new StandInServer(port);
        server.add(new Accounts());
        server.add(new RoleRights());
        server.add(new Units());
        server.add(new Pictures());
        server.add(new Home());
        server.add(new Logins());
        server.add(new Vehicles());
        server.add(new Affairs());
        server.add(new Points());
        server.add(new MyPages());
        server.add(new Messages());
        server.add(new News());
        server.add(new Pages());
        server.add(new MoveCar());
        server.add(new Cases());
        server.add(new Reports());
        server.add(new AppointmentProgress());
        return server;
    }
}
