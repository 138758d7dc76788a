/*
 * Returning false from shouldOverrideUrlLoading makes the WebView load each link a page follows
 * itself, instead of handing it to another app.
 */
package com.beldero.deeplinkhelper.activities;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links that a page opens in the web view.
 */
public class WebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
