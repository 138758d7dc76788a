package net.jalvilio.indgstcalc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.emoji2.text.ConfigSettings;

import c6.AppContainer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import i8.ConfigTask;
import i8.AppUpdateHelper;

import j3.FetchContinuation;

import java.io.IOException;
import java.util.HashMap;

import l8.FetchResultContinuation;
import l8.RemoteConfig;
import l8.RemoteConfigProvider;

import m8.ConfigContainer;
import m8.ConfigFetchHandler;
import m8.ConfigMetadata;

import net.jalvilio.indgstcalc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import x6.TaskContinuation;

public class SplashScreenActivity extends Activity {

    public final long splashDelayMillis = 800;
    public AppUpdateHelper appUpdateHelper;
    public boolean isSplashShowing = false;
    public RemoteConfig remoteConfig;
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        appUpdateHelper = AppUpdateHelper.a(this);
        remoteConfig = ((RemoteConfigProvider) AppContainer.d().c(RemoteConfigProvider.class)).c();
        // Settings with a minimum fetch interval of one hour
        ConfigSettings settingsBuilder = new ConfigSettings();
        settingsBuilder.b = 3600L;
        ConfigSettings remoteConfigSettings = new ConfigSettings(settingsBuilder);

        // Read the default values from the XML resource into a map
        RemoteConfig config = remoteConfig;
        Context context = config.a;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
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
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Store the defaults as a config container
        ConfigContainer defaultsContainer;
        try {
            defaultsContainer = new ConfigContainer(new JSONObject(defaults), ConfigContainer.f, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.e(null);
            defaultsContainer = null;
        }
        if (defaultsContainer != null) {
            config.f.c(defaultsContainer).p(new TaskContinuation(12));
        }

        // Apply the settings on the config executor
        Tasks.c(new ConfigTask(1, remoteConfig, remoteConfigSettings), remoteConfig.c);

        // Fetch and activate the remote values, then hand the result to the splash listener
        RemoteConfig fetchingConfig = remoteConfig;
        ConfigFetchHandler fetchHandler = fetchingConfig.g;
        ConfigMetadata metadata = fetchHandler.h;
        long minimumFetchInterval = metadata.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.j);
        Task cachedTask = fetchHandler.f.b();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, 3);
        Task fetchTask = cachedTask.i(fetchHandler.c, fetchContinuation).p(new TaskContinuation(13));
        FetchResultContinuation resultContinuation = new FetchResultContinuation(fetchingConfig);
        fetchTask.q(fetchingConfig.c, resultContinuation).b(this, new SplashConfigListener(this));
    }

    @Override
    public final void onDestroy() {
        isSplashShowing = false;
        super.onDestroy();
    }
}
