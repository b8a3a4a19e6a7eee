package com.jalleVio.socialbuddy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * One web page opened from the home screen. Links followed inside the page stay in this WebView.
 */
public class WebFragment extends Fragment {

    private final String url;

    public WebFragment(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web, container, false);
        // With no WebViewClient, followed links would leave for an outside browser; the default
        // client loads them here.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Runs whenever the view is made, so a page shown again through the back stack reloads.
        webView.loadUrl(url);
        return webView;
    }
}
