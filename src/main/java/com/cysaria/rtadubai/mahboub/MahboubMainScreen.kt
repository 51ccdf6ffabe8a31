/*
 * Hosts a chatbot web page in a Compose screen, with an info bottom sheet and a full-screen dialog
 * for links that the page asks to open in the app. MahboubMainScreen keeps one remembered WebView,
 * destroys it when the screen leaves composition, and hands it to MahboubWebView, which sets it up
 * and loads the URL built by getUrl. Links carrying a jscallback query parameter go through
 * MahboubViewModel.openDialog, and InAppWebViewDialog then draws a second WebView from the
 * resulting state. Closing that dialog calls closeDialog and runs closeInappBrowserNew in the main
 * page. Other links have any webveiwtitle suffix cut off and load in place.
 */
package com.cysaria.rtadubai.mahboub

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralInfoAlertBottomSheet
import com.cysaria.common.components.screen.CommonScreen

@Composable
fun MahboubMainScreen(navController: NavController, viewModel: MahboubViewModel) {
    val context = LocalContext.current
    // Collecting the view model's state flow makes every read of uiState.value below recompose
    // when the state changes.
    val uiState = viewModel.uiState.collectAsState()
    // rememberSaveable keeps the sheet's open flag across configuration changes.
    val openSheet = rememberSaveable { mutableStateOf(false) }
    // remember keeps one WebView across recompositions, so the page is not rebuilt. MahboubWebView
    // configures this same instance, and the effect below destroys it when the screen leaves
    // composition.
    val webView = remember { WebView(context) }
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }
    // This CommonScreen has no chatbot sheet and keeps its own title colour; its info action is the
    // toolbar's end icon.
    CommonScreen(
        screenTitle = stringResource(id = R.string.common_chat_with_mahboub_title),
        showLoader = uiState.value.showLoader,
        onClickBackButton = {},
        otherBottomSheetContent = {
            GeneralInfoAlertBottomSheet(
                openSheet = openSheet.value,
                spannableText = false,
                description = stringResource(id = R.string.mahboub_bottom_sheet_description),
                onSheetDismiss = remember(openSheet) {
                    { openSheet.value = !openSheet.value }
                },
                primaryButtonAction = {
                    openSheet.value = false
                    navController.popBackStack()
                }
            )
        },
        toolbarEndIcon = R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = remember(openSheet) {
            {
                // The toolbar icon only ever opens the sheet. The sheet's dismiss callback toggles
                // the flag, and its primary button closes the sheet and pops this screen.
                openSheet.value = true
            }
        },

        content = {
            MahboubWebView(viewModel, uiState.value, context, webView, navController)
            val dialogUrl = uiState.value.dialogUrl
            val webViewTitile = uiState.value.webViewTitle
            val mahboubState = uiState.value
            InAppWebViewDialog(dialogUrl, viewModel, webViewTitile, onDismiss = {
                viewModel.closeDialog()
                webView.loadUrl("javascript:closeInappBrowserNew()")
            }, state = mahboubState)
        }
    )
}

@Composable
fun InAppWebViewDialog(url: String, viewModel: MahboubViewModel, webViewTitle : String, onDismiss: (url: String) -> Unit, state: MahboubState) {
    val showDialog = state.showDialog
    // When showDialog is false nothing is composed, so the remembered values below are dropped and
    // start empty each time the dialog reopens.
    if (!showDialog) return

    val jsCallback = remember {
        mutableStateOf("")
    }
    val title = remember {
        mutableStateOf("")
    }
    // LaunchedEffect(true) runs once per entry into composition and copies the state value from
    // that moment.
    LaunchedEffect(true) {
        jsCallback.value = state.jsCallback
    }
    LaunchedEffect(true) {
        title.value = state.jsCallback
    }
    var webView: WebView? = null
    // With an empty onDismissRequest and both dismiss properties false, back presses and outside
    // taps do nothing. The close icon is the only way out.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 25.dp),
            color = Color.White
        ) {
            Box {
                // The factory runs once, so the WebView is set up and loads url a single time per
                // dialog opening.
                AndroidView(
                    factory = {
                        WebView(it).apply {
                            webView = this
                            webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView?,
                                    url: String
                                ): Boolean {
                                    val loadingUrl = url

                                    // A link that has a jscallback parameter returns true without
                                    // loading anything in this dialog. Any other link is loaded
                                    // here with its webveiwtitle suffix removed, and true is
                                    // returned so the WebView does not navigate by itself.
                                    return isInAppURL(Uri.parse(loadingUrl)).takeIf { it } ?: run {
                                        removeFromWebViewTitle(loadingUrl).let {
                                            view?.loadUrl(it)
                                        } ?: run {
                                            view?.loadUrl(loadingUrl)
                                        }

                                        true
                                    }
                                }
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    // After every finished page, the page's isFullscreenGame
                                    // function is called with the device ratio from
                                    // getDeviceScreenWidthAndHeightRatio.
                                    view?.loadUrl("javascript:isFullscreenGame(${getDeviceScreenWidthAndHeightRatio(context)})")
                                }
                            }
                            architectWebViewCommon(this, it, "")
                            settings.javaScriptEnabled = true
                            loadUrl(url)

                            // The bridge for the dialog gets only the Mahboub view model and
                            // context. The navController and the other view models are null here,
                            // unlike the main screen's bridge.
                            addJavascriptInterface(
                                WebAppInterfaceForChatbot(
                                    navController = null,
                                    viewModel = viewModel,
                                    mahboubViewModel = viewModel,
                                    bottomNavigationViewModel = null,
                                    homeViewModel = null,
                                    whiteCardViewModel = null,
                                    userProfileViewModel = null,
                                    context
                                ),
                                INTERFACE_NAME_FOR_OTHER_WEBVIEW
                            )
                        }
                    }
                )
                ImageIcon(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 16.dp)
                        .semantics {
                            // Gives accessibility services a label and the button role for the
                            // clickable close icon.
                            contentDescription = "In App Close Button"
                            role = Role.Button
                        }
                        .clickable {
                            // Passes webViewTitle to onDismiss. The main screen's handler ignores
                            // the argument; it calls closeDialog and notifies the main page.
                            onDismiss(webViewTitle)
                        },
                    R.drawable.close_icon,
                    padding = 0.dp,
                    tint = dubaiBTNRegular
                )
            }

        }
    }
}

// Function to extract the jscallback parameter from the URL
fun extractQueryParam(url: String): String? {
    val uri = Uri.parse(url)
    // Returns the decoded value, or null when the parameter is absent. Uri.getQueryParameter
    // throws for opaque URIs such as mailto: links.
    return uri.getQueryParameter("jscallback")
}

fun extractWebViewTitleParam(url: String): String? {
    val uri = Uri.parse(url)
    // The parameter name is spelled webveiwtitle, the same spelling that removeFromWebViewTitle
    // searches for.
    return uri.getQueryParameter("webveiwtitle")
}

// Function to check if the URL should be opened within the in-app WebView
fun isInAppURL(uri: Uri): Boolean {
    // Only the presence of the key counts, so a URL ending in jscallback= with an empty value
    // still opens in the dialog.
    return uri.getQueryParameter("jscallback") != null
}


@Composable
fun MahboubWebView(
    viewModel: MahboubViewModel,
    state: MahboubState,
    context: Context,
    webView: WebView,
    navController: NavController
) {
    val packageManager = context.packageManager
    val packageName = context.packageName
    val packageInfo = packageManager.getPackageInfo(packageName, 0)
    // versionName can be null, and it is then sent as an empty ver value.
    val versionName = packageInfo.versionName
    var paymentWebView: WebView? = null
    val baseUrl = getChatBotUrl()
    // The URL is rebuilt on each recomposition, but it is loaded only in the one-time factory
    // below.
    val url = getUrl(baseUrl, "rtadubai", versionName ?: "", state)

    // Holds the file chooser callback that is still waiting for an answer. It must be answered
    // exactly once and then cleared to null.
    val mUploadMessage = remember {
        mutableStateOf<ValueCallback<Array<Uri>>?>(null)
    }

    val singleFileLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
            if (null != mUploadMessage.value) {
                // A cancelled pick gives a null result, which is turned into an empty array so the
                // page's file input finishes.
                mUploadMessage.value!!.onReceiveValue(if (result != null) arrayOf(result) else arrayOf())
                mUploadMessage.value = null
            }
        }

    val multiplePermissionsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        if (isGranted[Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
            singleFileLauncher.launch("*/*")
        } else {
            mUploadMessage.value?.onReceiveValue(arrayOf())
            mUploadMessage.value = null
        }
    }

    // Storage permissions are only requested up to Android 10; newer versions pick the file directly
    fun selectFile() {
        // API 29 (Q) and lower request the storage permissions before picking. Newer versions
        // launch the content picker directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            multiplePermissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            )
        } else {
            singleFileLauncher.launch("*/*")
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val (webViewRef) = createRefs()
        AndroidView(
            factory = {
                webView.apply {
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            url: String
                        ): Boolean {
                            val loadingUrl = url
                            // An in-app link goes to the view model to open the dialog, and
                            // delayJSCalLBack is called. Returning true keeps the main page where
                            // it is.
                            return if (isInAppURL(Uri.parse(loadingUrl))) {
                                viewModel.openDialog(loadingUrl)
                                delayJSCalLBack(view, loadingUrl)
                                true
                            } else {
                                // Other links load in the same WebView with everything from
                                // &webveiwtitle onward cut off.
                                removeFromWebViewTitle(loadingUrl).let {
                                    webView?.loadUrl(it)
                                } ?: run {
                                    webView?.loadUrl(loadingUrl)
                                }
                                true
                            }
                        }

                        override fun onPageFinished(view: WebView?, loadingUrl: String?) {
                            webView?.loadUrl("javascript:isFullscreenGame(${getDeviceScreenWidthAndHeightRatio(context)})")
                        }
                    }

                    architectWebViewCommon(
                        this,
                        context,
                        INTERFACE_NAME_FOR_CHATBOT_WEBVIEW
                    )
                    settings.javaScriptEnabled = true;
                    paymentWebView = this
                    addJavascriptInterface(
                        WebAppInterfaceForChatbot(
                            navController = navController,
                            viewModel = viewModel,
                            mahboubViewModel = viewModel,
                            null, null, null, null, context
                        ),
                        INTERFACE_NAME_FOR_CHATBOT_WEBVIEW
                    )

                    setWebChromeClient(object : WebChromeClient() {

                        override fun onShowFileChooser(
                            webView: WebView,
                            filePathCallback: ValueCallback<Array<Uri>>,
                            fileChooserParams: FileChooserParams
                        ): Boolean {

                            // If an earlier chooser callback is still pending, it is answered with
                            // null before the new one replaces it.
                            if (null != mUploadMessage.value) {
                                mUploadMessage.value!!.onReceiveValue(null)
                                parent.requestDisallowInterceptTouchEvent(true)
                                webView.stopLoading()
                            }
                            mUploadMessage.value = filePathCallback
                            selectFile()
                            // Returning true tells the WebView the app will answer
                            // filePathCallback, which happens in the launchers above.
                            return true
                        }

                        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                            // Any non-null message returns false, so it is not marked as handled.
                            // A null message falls through to the default handler.
                            return consoleMessage?.let {
                                false
                            } ?: super.onConsoleMessage(consoleMessage)
                        }

                        override fun onJsAlert(
                            view: WebView?,
                            url: String?,
                            message: String?,
                            result: JsResult?
                        ): Boolean {
                            // Cancelling resolves the page's alert() call, and returning true
                            // stops the WebView from showing its own dialog, so alerts are
                            // silently dropped.
                            result?.cancel()
                            return true
                        }
                    })
                    // Loading comes last, so the first page already has the clients and the
                    // JavaScript interface in place.
                    loadUrl(url)
                }
            },
            modifier = Modifier
                .layoutId(webViewRef)
                .fillMaxSize()
        )
    }
}

private fun getUrl(newChatBotUrl : String, app_name: String, app_Version: String, mahboubState: MahboubState) : String {
    // Because the base URL ends with ?, these parameters are appended directly. For example,
    // language en and version 1.2 give language=en&appname=rtadubai&ver=1.2.
    val range = "language=${mahboubState.language}&appname=${app_name}&ver=${app_Version}"
   // Only isUserLoggedIn == false gives the short URL. Otherwise the user fields are added, with
   // name and email URI-encoded and phone and uid inserted as they are. A null name or email
   // becomes the text null.
   return if (mahboubState.isUserLoggedIn == false) {
        "$newChatBotUrl${range}"
    } else {
        "$newChatBotUrl${range}&name=${Uri.encode("${mahboubState.name}")}&phone=${mahboubState.phone}&email=${Uri.encode("${mahboubState.email}")}&uid=${mahboubState.uid}"
    }

}

/**
 * Cuts the URL at the first &webveiwtitle, which also drops any parameters after it. For example,
 * a?x=1&webveiwtitle=T&y=2 becomes a?x=1. If the title is the first parameter after ?, no &
 * precedes it and the URL is returned unchanged.
 */
fun removeFromWebViewTitle(loadingUrl: String): String {
    val searchString = "&webveiwtitle"
    val index = loadingUrl.indexOf(searchString)
    return if (index != -1) {
        loadingUrl.substring(0, index)
    } else {
        loadingUrl
    }
}

/**
 * The trailing ? lets getUrl append its query string without a separator.
 */
fun getChatBotUrl(): String {
    return "https://chat.transit-authority.example/?"
}
