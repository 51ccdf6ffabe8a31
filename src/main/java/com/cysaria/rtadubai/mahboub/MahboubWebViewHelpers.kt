package com.cysaria.rtadubai.mahboub

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.pure_black_color

/** Tint of the chat screen's plain icon buttons (the in-app browser's close button). */
val dubaiBTNRegular: Color = pure_black_color

/** How long the chat page is given to open its in-app browser before its jscallback is called. */
private const val JS_CALLBACK_DELAY_MS = 500L

/**
 * The settings every chat web view shares: JavaScript and DOM storage on, files and content
 * readable. When it is given the name of a JavaScript interface, a binding left under that name is
 * removed so that the caller's new one is the only one.
 */
@SuppressLint("SetJavaScriptEnabled")
fun architectWebViewCommon(webView: WebView, context: Context, interfaceName: String) {
    with(webView.settings) {
        javaScriptEnabled = true
        domStorageEnabled = true
        allowFileAccess = true
        allowContentAccess = true
    }
    if (interfaceName.isNotEmpty()) {
        webView.removeJavascriptInterface(interfaceName)
    }
}

/** The screen's width over its height, which the chat page reads to lay out full-screen games. */
fun getDeviceScreenWidthAndHeightRatio(context: Context): Float {
    val metrics = context.resources.displayMetrics
    return metrics.widthPixels.toFloat() / metrics.heightPixels.toFloat()
}

/**
 * Calls, a moment after the in-app browser opened, the JavaScript function that [url] names in its
 * jscallback parameter, in the web view that opened it.
 */
fun delayJSCalLBack(view: WebView?, url: String) {
    val callback = extractQueryParam(url) ?: return
    if (callback.isEmpty()) return
    view?.postDelayed({ view.evaluateJavascript("javascript:$callback()", null) }, JS_CALLBACK_DELAY_MS)
}

/**
 * Lets the user pick a file for the page: storage permission is asked first up to Android 10,
 * newer versions open the picker directly.
 */
fun selectFile(
    permissionRequestLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    fileChooserLauncher: ManagedActivityResultLauncher<String, android.net.Uri>
) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        permissionRequestLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    } else {
        fileChooserLauncher.launch("*/*")
    }
}

/** A drawable shown as an icon, tinted, inside [padding]. */
@Composable
fun ImageIcon(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
    padding: Dp = 0.dp,
    tint: Color = Color.Unspecified
) {
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = modifier.padding(padding),
        tint = tint
    )
}
