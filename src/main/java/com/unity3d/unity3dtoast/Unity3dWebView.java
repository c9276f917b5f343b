/*
 * Activity that shows web pages in an embedded WebView, starting at a fixed address, with a
 * progress dialog during loading and toasts for navigation and load errors. GetIntent builds the
 * intent that launches it. All toasts go through the shared Unity3dToast instance, whose context
 * this activity never sets itself.
 */
package com.unity3d.unity3dtoast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Unity3dWebView extends AppCompatActivity {
    private WebView webView;
    private Unity3dToast toast;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unity3d_view);
        this.webView = findViewById(R.id.unity3d_webview);
        this.toast = Unity3dToast.GetInstance();
        // Stays up until onPageFinished dismisses it, so a load that never finishes leaves it showing.
        final ProgressDialog progressDialog = ProgressDialog.show(
                this,
                "Web View",
                "Loading ..."
        );

        this.webView.setWebViewClient(new WebViewClient() {
            // Keep navigation inside this WebView instead of an external browser
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true means this client handles each link
                // click itself, and each one also gets a toast.
                Unity3dWebView.this.webView.loadUrl(url);
                Unity3dWebView.this.toast.ShowPopup("loading " + url);

                return true;
            }

            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // With this request-based signature the callback fires for each failed resource,
                // not only the main page, so one page may show several toasts.
                toast.ShowPopup("can't load web side");
            }
        });
        this.webView.loadUrl("http://www.google.com");
    }

    public static Intent GetIntent(Context context) {
        // Shows a toast each time an intent is built, using the shared instance's stored context
        // rather than the one passed in.
        Unity3dToast.GetInstance().ShowPopup("get intent");
        return new Intent(context, Unity3dWebView.class);
    }
}
