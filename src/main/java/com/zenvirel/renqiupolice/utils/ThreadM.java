package com.zenvirel.renqiupolice.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads: io() for the database and files, request() for work that
 * prepares a request (compressing pictures before an upload).
 */
public class ThreadM {
    /**
     * One thread, so io() tasks run one at a time in the order they are submitted.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> new Thread(r, "app-io"));
    /**
     * At most two request tasks run at once. Further ones wait in the queue.
     */
    private static final ExecutorService REQUEST = Executors.newFixedThreadPool(2, r -> new Thread(r, "app-request"));

    public static ExecutorService io() {
        return IO;
    }

    public static ExecutorService request() {
        return REQUEST;
    }
}
