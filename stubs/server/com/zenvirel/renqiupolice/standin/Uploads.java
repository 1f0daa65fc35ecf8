// Stand-in for the police web server's uploaded files: each file a user uploads (an avatar, a
// report's pictures) is kept in memory and served back under /Police-web/upload/.
package com.zenvirel.renqiupolice.standin;

import java.util.concurrent.atomic.AtomicInteger;

public final class Uploads {
    private static final AtomicInteger next = new AtomicInteger(1);

    private Uploads() {
    }

    /** Serves the file on the server and gives its URL. */
    public static String serve(StandInServer server, StandInServer.Upload upload) {
        String path = "/Police-web/upload/" + next.getAndIncrement() + "_" + upload.filename;
        byte[] data = upload.data;
        server.on(path, call -> data);
        return server.url() + path;
    }
}
