/*
 * Tests a plug-in singleton and its web page activity under Robolectric, with a plain activity
 * playing the host. The first test checks that a popup text appears as a long toast. The second
 * launches the page activity from the plug-in's intent, then checks the progress dialog, the first
 * URL, link loading through the page's client, and the error toast. Each test passes the activity
 * to SetContext before any other call.
 */
package com.unity3d.unity3dtoast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Plays the Unity player: an activity that hands itself to the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class Unity3dTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity already
     * driven through create, start and resume by setup().
     */
    private final Activity unity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showPopupShowsLongToast() {
        Unity3dToast.GetInstance().SetContext(unity);
        Unity3dToast.GetInstance().ShowPopup("hello");
        assertTrue(ShadowToast.showedToast("hello"));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void webViewOpensPageKeepsLinksAndReportsErrors() {
        Unity3dToast.GetInstance().SetContext(unity);
        // Robolectric records the started intent instead of launching it, so the next lines fetch
        // it and build the page activity by hand.
        unity.startActivity(Unity3dWebView.GetIntent(unity));
        assertEquals("get intent", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(unity).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Unity3dWebView.class, intent).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        WebView webView = page.findViewById(R.id.unity3d_webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://www.google.com", shadow.getLastLoadedUrl());

        WebViewClient client = shadow.getWebViewClient();
        // A true result means the client took the link itself, loading it into the same view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/"));
        assertEquals("http://example.com/", shadow.getLastLoadedUrl());
        assertEquals("loading http://example.com/", ShadowToast.getTextOfLatestToast());
        client.onPageFinished(webView, "http://example.com/");
        assertFalse(progress.isShowing());

        // WebResourceRequest is an interface, so a dynamic proxy builds one whose handler returns
        // false for every call.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        client.onReceivedError(webView, request, null);
        assertEquals("can't load web side", ShadowToast.getTextOfLatestToast());
    }
}
