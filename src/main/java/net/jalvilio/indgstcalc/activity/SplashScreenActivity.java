/*
 * Startup screen that loads remote configuration before the app continues. onCreate reads default
 * values from an XML resource into a map and stores them in the config's defaults cache. It then
 * applies a one-hour minimum fetch interval and chains a fetch-and-activate sequence on the cached
 * configs, delivering the outcome to a listener bound to this activity. The heavy work runs on the
 * config's executors as Task continuations, so onCreate returns before any of it finishes.
 * onDestroy only clears the showing flag.
 */
package net.jalvilio.indgstcalc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.ConfigTask;
import com.google.firebase.remoteconfig.FetchResultContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.TaskContinuation;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.FetchContinuation;

import java.io.IOException;
import java.util.HashMap;

import net.jalvilio.indgstcalc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplashScreenActivity extends Activity {

    public final long splashDelayMillis = 800;
    public AppUpdateManager appUpdateManager;
    /**
     * Reset to false in onDestroy before the superclass teardown.
     */
    public boolean isSplashShowing = false;
    public FirebaseRemoteConfig remoteConfig;
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
        // Settings with a minimum fetch interval of one hour
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // The value is in seconds, so 3600 means at most one network fetch per hour reaches the
        // server.
        settingsBuilder.minimumFetchInterval = 3600L;
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings(settingsBuilder);

        // Read the default values from the XML resource into a map
        Context context = remoteConfig.context;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            // Without resources no defaults are read, but the empty map still flows on and is
            // stored below.
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                // tagName holds the innermost open tag, so a TEXT event can be credited to key or
                // value; key and value collect one entry's pair.
                String tagName = null;
                String key = null;
                String value = null;
                // Example: for an entry whose key text is tax and value text is 18, the key start
                // tag sets tagName, its text fills key, and its end tag clears tagName. The value
                // element fills value the same way, and the entry end tag stores tax=18.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry is stored only when both parts were seen, and a repeated key
                        // overwrites the earlier value. Both parts are cleared afterwards so a
                        // half-filled entry cannot borrow a part from the previous one.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing on every end tag means text between elements is not credited to
                        // the tag that just closed.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error stops reading but keeps the pairs already collected, and startup
            // carries on with them.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Store the defaults as a config container
        ConfigContainer defaultsContainer;
        try {
            // The defaults map becomes a JSON object stamped with the library's defaults fetch
            // time, with an empty JSON array and object as the remaining arguments.
            defaultsContainer = new ConfigContainer(new JSONObject(defaults), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            // A null container skips the cache write below, so no defaults are stored in that
            // case.
            defaultsContainer = null;
        }
        if (defaultsContainer != null) {
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(new TaskContinuation());
        }

        // Apply the settings on the config executor
        Tasks.call(remoteConfig.executor, new ConfigTask(remoteConfig, remoteConfigSettings));

        // Fetch and activate the remote values, then hand the result to the splash listener
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        ConfigMetadataClient metadata = fetchHandler.frcMetadata;
        // The stored interval in seconds, or the library default when none has been saved yet.
        long minimumFetchInterval = metadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        Task cachedTask = fetchHandler.fetchedConfigsCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, 3);
        // Waits for the cached fetched configs, then runs the fetch on the fetch handler's
        // executor with the interval read above.
        Task fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchContinuation).onSuccessTask(new TaskContinuation());
        FetchResultContinuation resultContinuation = new FetchResultContinuation(remoteConfig);
        // The activation step runs on the config executor. Registering the listener with this
        // activity ties it to the activity's lifecycle, so it is removed when the activity stops
        // instead of outliving it.
        fetchTask.onSuccessTask(remoteConfig.executor, resultContinuation).addOnCompleteListener(this, new SplashConfigListener(this));
    }

    @Override
    public final void onDestroy() {
        isSplashShowing = false;
        super.onDestroy();
    }
}
