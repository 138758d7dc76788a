/*
 * Holds the root layout and web view of one inflated activity_webview, reachable by field or
 * getter; both references are set once and never change.
 */
package com.beldero.deeplinkhelper.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_webview.
 */
public class ActivityWebviewBinding {
    public final ConstraintLayout root;
    public final WebView webView;

    public ActivityWebviewBinding(ConstraintLayout root, WebView webView, int kind) {
        this.root = root;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public WebView getWebView() {
        return webView;
    }
}
