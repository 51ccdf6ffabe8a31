package com.cysaria.rtadubai.projectUtils.Utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** RTA_webview as a page inside a screen: shows the web page whose address is the "url" argument. */
public class RTA_webview_fra extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(getActivity());
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        if (getArguments() != null && getArguments().getString("url") != null) {
            web.loadUrl(getArguments().getString("url"));
        }
        return web;
    }
}
