/*
 * Shows one web page in a full-screen WebView with an up arrow in the action bar. onCreate
 * inflates the layout, finds the WebView, builds the binding and configures the view. It also
 * reads the address from the launching intent into the url field. onStart then loads that field
 * into the WebView, so the page loads again each time the activity returns to the foreground.
 */
package com.beldero.deeplinkhelper.activities;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldero.deeplinkhelper.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.beldero.deeplinkhelper.databinding.ActivityWebviewBinding;

public final class WebviewActivity extends AppCompatActivity {
    /**
     * Set in onCreate; onStart and onOptionsItemSelected's caller chain assume onCreate has
     * already completed.
     */
    public ActivityWebviewBinding binding;
    /**
     * Address from the launching intent, or a fixed default page; never null once onCreate
     * returns.
     */
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_webview, (ViewGroup) null, false);
        int webViewId = R.id.wvMainWebView;
        // Look the web view up among the children of the inflated root
        View foundView = null;
        // Only the root's children are searched, each with findViewById over that child and its
        // descendants. If the root is not a ViewGroup, nothing is found and the exception at the
        // end is thrown.
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                foundView = group.getChildAt(i).findViewById(webViewId);
                if (foundView != null) {
                    break;
                }
            }
        }
        WebView wvMainWebView = (WebView) foundView;
        if (wvMainWebView != null) {
            // The root is cast to ConstraintLayout, so the layout's root element must be one or
            // this cast fails.
            this.binding = new ActivityWebviewBinding((ConstraintLayout) rootView, wvMainWebView, 28);
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            setContentView(root);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }

            ActionBar supportActionBar2 = getSupportActionBar();
            if (supportActionBar2 != null) {
                supportActionBar2.setDisplayHomeAsUpEnabled(true);
            }
            BaseBundle extras = getIntent().getExtras();
            // A missing extras bundle and a missing key both give null here, which the next lines
            // replace with the default page.
            this.url = extras != null ? extras.getString("WEB_VIEW_URL_KEY") : null;
            String requestedUrl = this.url;
            if (requestedUrl == null) {
                requestedUrl = "https://developer.android.com/";
            }
            this.url = requestedUrl;
            // JavaScript, DOM storage and multiple windows are enabled for pages that rely on
            // scripts and web storage; wide view port with overview mode scales the page to the
            // screen width.
            binding.getWebView().getSettings().setJavaScriptEnabled(true);
            binding.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            binding.getWebView().getSettings().setLoadWithOverviewMode(true);
            binding.getWebView().getSettings().setUseWideViewPort(true);
            binding.getWebView().getSettings().setDomStorageEnabled(true);
            binding.getWebView().getSettings().setAllowContentAccess(true);
            binding.getWebView().getSettings().setSupportMultipleWindows(true);
            binding.getWebView().setWebChromeClient(new WebChromeClient());
            binding.getWebView().setWebViewClient(new WebClient());

            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(webViewId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the home item, shown by setDisplayHomeAsUpEnabled above, is handled here: it acts
        // exactly like the back button and consumes the event.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        WebView webView = binding.getWebView();
        String currentUrl = this.url;
        // onCreate always assigns a non-null value before onStart can run, so this throw only
        // fires if onCreate failed to finish.
        if (currentUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            throw null;
        }
        webView.loadUrl(currentUrl);
    }
}
