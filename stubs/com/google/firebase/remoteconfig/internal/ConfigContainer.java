// Stand-in for Remote Config's container of values with their fetch time.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    /** The time of values that were never fetched. */
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);
    public final JSONObject configs;
    public final Date fetchTime;

    /**
     * Drops the experiments and personalization arguments, which Firebase keeps.
     */
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
