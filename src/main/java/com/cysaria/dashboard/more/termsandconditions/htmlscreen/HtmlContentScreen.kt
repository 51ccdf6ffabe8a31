/*
 * Shows a page whose title and HTML body arrive in HtmlContentData. The body goes to
 * HtmlContentViewModel once for each distinct data, and that view model's HtmlContentState flow
 * drives everything drawn here. The state's loader flag covers the whole scaffold with the loader
 * until conversion ends. showErrorMessage opens a modal sheet, and closing that sheet leaves the
 * screen.
 */
package com.cysaria.dashboard.more.termsandconditions.htmlscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.htmlcontent.HtmlContentData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Sheet body for a failed load, built from two common string resources; it is kept top-level so
 * each recomposition passes the same lambda instance.
 */
val alertErrorLambda: @Composable() (ColumnScope.() -> Unit) = { AlertErrorMessage(true, stringResource(R.string.common_something_wrong), stringResource(R.string.common_fail_loading_html_text)) }

/**
 * An HTML text of the More section (its title and content come in the route's argument): the
 * content is shown as plain text; empty or unreadable content shows the error sheet instead.
 */
@Composable
fun HtmlContentScreen(
    navController: NavController,
    viewModel: HtmlContentViewModel,
    data: HtmlContentData?
) {
    // Each update in the view model builds a new state object, so every emission differs from the
    // last and triggers recomposition here.
    val state = viewModel.uiState.collectAsState()

    // Keyed on data, so conversion reruns only when the argument changes, not on every
    // recomposition; a null data sends an empty string, which ends in the error sheet.
    LaunchedEffect(data) {
        viewModel.getHtmlContent(data?.content ?: "")
    }

    // Pops the back stack only when the sheet reports it became hidden, so dismissing the error
    // leaves the screen instead of showing an empty page.
    ModalSheet(
        isVisible = state.value.showErrorMessage,
        onDismiss = { visible -> if (!visible) navController.popBackStack() },
        sheetContent = alertErrorLambda
    )

    CustomLoaderComponent(showLoader = state.value.loader, content = {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = data?.title ?: "",
                    leftIcon = R.drawable.ic_back,
                    onNavigationUp = { navController.popBackStack() }
                )
            },
            backgroundColor = color_F6F6F6,
            content = { HtmlContentLambda(state)(it) }
        )
    })
}

/**
 * The converted text of the page in one white card that scrolls.
 */
@Composable
internal fun HtmlContent(state: HtmlContentState) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        elevation = 0.dp
    ) {
        // Padding comes after verticalScroll, so the inset lies inside the scrolling content and
        // moves with the text.
        Text(
            text = state.textContent,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            style = RtaOneTheme.typography.bodyRegular,
            color = RtaOneTheme.colors.pureBlackColor
        )
    }
}
