/*
 * Web view client for the main portal page: it clears the view model's loader flag whenever a page
 * finishes, and it treats navigation to a closing URL as a request to leave the screen.
 */
package com.cysaria.rtadubai.mahboub

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.NavController

internal class MahboubNavigationWebViewClient(
    private val viewModel: MahboubViewModel,
    private val navController: NavController,
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.e("onPageStarted", url.toString())
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.e("onPageFinished", view?.url.toString())
        viewModel.updateLoaderValue(false)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
    }
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        try {
            val url = request.url.toString()
            if (url.contains("closewindow.jsp"))
            {
                navController.popBackStack()
                return true
            }
        }catch (e:Exception){
            Log.d("WebView", "")
        }
        // False lets the WebView load every other URL itself.
        return false
    }
}
