/*
 * Shows a happiness meter web page inside a modal bottom sheet. Two public entry points wrap the
 * same private content in different sheet types: one is driven by a HappinessService, the other by
 * HappinessMeterData, and the second also writes a global flag first. The shared content waits
 * until the view model reports it is initialized. It then takes its type, code and description
 * from whichever input was given and builds a WebView that VotingManager loads with the view
 * model's secret, URL, language and profile, plus the dismiss callback.
 */
package com.cysaria.common.happiness

import android.webkit.WebView
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.bottomsheet.AppModalBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.happiness.library.VotingManager

@Composable
fun HappinessWebViewSheet(
    service: HappinessService,
    showBottomSheet: Boolean,
    dismissBottomSheet: () -> Unit,
) {
    AppModalBottomSheet(
        height = false,
        showBottomSheet = showBottomSheet,
        onDismissRequest = dismissBottomSheet
    ) {
        HappinessContent(service = service, callBack = { dismissBottomSheet() })
    }
}

@Composable
fun DynamicHappinessMeterWebViewSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    happinessMeterData: HappinessMeterData
) {
    // Sets the global as the text form of the Boolean each time this composable runs, before the
    // content below is built.
    Constant.GESSENABLED = happinessMeterData.gessEnabled.toString()
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
    ) {
        // With service null, every meter field comes from happinessMeterData alone.
        HappinessContent(service = null, callBack = { onDismissRequest() }, happinessMeterData = happinessMeterData)
    }
}

@Composable
private fun HappinessContent(
    service: HappinessService? = null,
    callBack: () -> Unit,
    happinessMeterData: HappinessMeterData? = null
) {
    val viewModel = hiltViewModel<HappinessMeterVM>()
    val isMeterInitialized by viewModel.isInitialized.collectAsState()
    // Nothing is shown until the meter is initialized
    if (isMeterInitialized.not()) return

    val context = LocalContext.current

    // Meter data takes priority over the service; if both lack a value, load receives null.
    val happinessMeterType = happinessMeterData?.type?.name ?: service?.type?.name
    val serviceCode = happinessMeterData?.serviceCode ?: service?.code
    val serviceDescription = happinessMeterData?.serviceDescription ?: service?.description

    val modifier = Modifier
        .height(430.dp)
        .verticalScroll(rememberScrollState())
    // The factory runs only when the view is first created, so later changes to these inputs do
    // not reload the page.
    AndroidView(factory = {
        val webView = WebView(context)
        VotingManager.load(
            webView,
            happinessMeterType,
            serviceDescription,
            serviceCode,
            viewModel.happinessMeterSecret,
            viewModel.happinessMeterUrl,
            viewModel.language,
            viewModel.userProfile,
            callBack
        )
        webView
    }, modifier)
}
