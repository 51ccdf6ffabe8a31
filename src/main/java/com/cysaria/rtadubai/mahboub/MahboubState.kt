/*
 * UI state for the chatbot web screen: loading, user details matching the chatbot parameter keys,
 * and an optional dialog or payment web view.
 */
package com.cysaria.rtadubai.mahboub

import android.webkit.WebView

/**
 * Nullable text fields default to empty strings, not null. The var fields can be changed in place
 * without copy. When webViewBaseUrl is omitted, getChatBotUrl runs again on each construction.
 */
data class MahboubState(
    val showLoader: Boolean = true,
    val language: String? = "",
    val name: String? = "",
    val uid: String? = "",
    val phone: String? = "",
    val email: String? = "",
    val ver: String? = "",
    val intent: String? = "",
    val model: String? = "",
    val isUserLoggedIn: Boolean? = false,
    var showDialog: Boolean = false,
    var dialogUrl: String = "",
    var jsCallback: String = "",
    var webViewTitle: String = "",
    var paymentWebView: WebView? = null,
    val webViewBaseUrl: String = getChatBotUrl()
)
