package com.zenvirel.renqiupolice.authority.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * The authority level of a route or an action (key): 0 open, 1 login required, 2 login and
 * real-name authentication required.
 */
@Entity
public class AuthorityConfig {
    /**
     * A non-null primary key. The "" default keeps a new object valid until the server's key is
     * set.
     */
    @PrimaryKey
    @NonNull
    public String key = "";
    /**
     * 0 is open, 1 needs login, and 2 needs login and real-name authentication.
     */
    public int level;
}
