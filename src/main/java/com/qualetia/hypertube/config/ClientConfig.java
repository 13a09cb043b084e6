/*
 * One shared instance, reached through get(), holds a single atomic boolean flag that starts
 * false.
 */
package com.qualetia.hypertube.config;

import java.util.concurrent.atomic.AtomicBoolean;

public class ClientConfig {

    private static final ClientConfig INSTANCE = new ClientConfig();

    public final AtomicBoolean ALLOW_FPV_INSIDE_TUBE = new AtomicBoolean(false);

    public static ClientConfig get() {
        return INSTANCE;
    }
}
