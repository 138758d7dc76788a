// Stand-in for Remote Config's settings and their builder.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    /** Minimum fetch interval in seconds. */
    public final long minimumFetchInterval;

    public FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    /**
     * Only a public field, with no setters or build().
     */
    public static class Builder {
        public long minimumFetchInterval = 43200L;
    }
}
