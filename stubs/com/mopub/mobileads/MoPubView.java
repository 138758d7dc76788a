// Stand-in for the MoPub banner view (an ad service, not rebuilt): a plain labelled box that
// "loads" at once.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MoPubView extends TextView {
    public String adUnitId;
    public boolean loaded;

    public MoPubView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only sets a flag; no ad request is made.
     */
    public void loadAd() {
        loaded = true;
    }
}
