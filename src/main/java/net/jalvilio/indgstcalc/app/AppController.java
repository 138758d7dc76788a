/*
 * Creates one Tracker per application on first request; getTracker is synchronized so concurrent
 * first calls still get a single instance.
 */
package net.jalvilio.indgstcalc.app;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application. Screens report their views through its one tracker.
 */
public class AppController extends Application {
    public Tracker tracker;

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
