/*
 * Displays a remote page in a WebView, using the URL stored under the Privacy_Policy preference. A
 * progress dialog covers the load until onPageFinished dismisses it. One alert dialog, reused each
 * time, shows load errors, and followed links open inside the same WebView.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdsHelper;

public class PrivacyPolicy_Activity extends Activity {
    public ProgressDialog progressDialog;


    public WebView webView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        this.webView = (WebView) findViewById(R.id.webview);

        final SharedPreferences prefs = getSharedPreferences("StatusSaver",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        final AlertDialog alertDialog = new AlertDialog.Builder (this).create();
        // Shown before loading starts and dismissed in onPageFinished. Back cancels it, so it cannot
        // hold the screen when nothing loads (offline).
        this.progressDialog = ProgressDialog.show (PrivacyPolicy_Activity.this, "Please Wait...", "Loading...", false, true);
        this.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                if (PrivacyPolicy_Activity.this.progressDialog.isShowing()) {
                    PrivacyPolicy_Activity.this.progressDialog.dismiss();
                }
            }

            // This older callback supplies only a text description, which becomes the alert
            // message. The same dialog object is reused for every error.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.show();
            }

            // Loading the URL here and returning true keeps followed links inside this WebView
            // instead of handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Offline nothing is loaded, so onPageFinished never runs.
        if (AdsHelper.isNetworkAvailable(this)) {
            WebView webView = this.webView;
            String urldata = "true";
            try {
                SharedPreferences configPrefs = this.getSharedPreferences((String) null, MODE_PRIVATE);
                // A missing key yields " ", and that value is still passed to loadUrl.
                urldata = configPrefs.getString("Privacy_Policy", " ");
            } catch (Exception e) {

            }
            webView.loadUrl(urldata);
        }

    }
    @Override
    public void onBackPressed() {
        // Closes the screen without calling super, which ends in the same finish.
        finish ();
    }
}
