package com.cysaria.rtadubai.otherProjectScreens.Kit;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Plays a Kit video: the "url" extra is the video's YouTube id, shown in the embedded player page. */
public class YouTubeWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("url"));
    }
}
