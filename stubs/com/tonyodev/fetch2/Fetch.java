/*
 * Stand-in for Fetch2's download manager (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2;

public abstract class Fetch {
    private static FetchConfiguration defaultConfiguration;

    public static synchronized void setDefaultInstanceConfiguration(FetchConfiguration configuration) {
        defaultConfiguration = configuration;
    }
}
