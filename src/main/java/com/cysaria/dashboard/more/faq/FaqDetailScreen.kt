/*
 * Shows one FAQ group. On first composition it reads a FaqDataItem that the previous back-stack
 * entry stored in its saved state under "detailArgument" and passes it, with the NavController, to
 * the view model. After that the screen renders only the view model's uiState: an HTML-formatted
 * group title, a spacer, then one expandable row per entry. Row taps go back to the view model,
 * and the back arrow pops the stack.
 */
package com.cysaria.dashboard.more.faq

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.toAnnotatedString
import com.cysaria.dashboard.R
import com.cysaria.dashboard.data.FaqDataItem
import com.cysaria.dashboard.more.privacyPolicy.ExpandableItem

@Composable
fun FaqDetailScreen(navController: NavController, viewModel: FaqDetailViewModel) {
    val viewState by viewModel.uiState.collectAsState()
    // Acts as a once-only guard so the effect below hands the argument to the view model a single
    // time while this screen stays in composition.
    var isInitialized by remember { mutableStateOf(false) }
    // Fetch argument value
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            // If there is no previous entry, no saved state or no value under the key, a default
            // FaqDataItem() is used instead.
            val currentItem = navController.previousBackStackEntry?.savedStateHandle?.get<FaqDataItem>("detailArgument") ?: FaqDataItem()
            // The controller and item are passed before the flag flips, so the effect does not run
            // its body again.
            viewModel.setController(navController,currentItem)
            isInitialized = true
        }
    }
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                stringResource(id = R.string.more_faq),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() })
        },
        backgroundColor = color_F6F6F6,
        content = { padding ->
            LazyColumn(
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = PaddingValues(start = 0.dp,end = 0.dp)
            ) {
                item {
                    // includeFontPadding = false drops the platform's extra padding above and
                    // below the text.
                    val boldStyle = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 15.sp,platformStyle = PlatformTextStyle(includeFontPadding = false))
                    // The title is parsed as compact HTML and turned into an AnnotatedString, so
                    // its markup shows as styled text.
                    Text(
                        text = HtmlCompat.fromHtml(
                            viewState.faqDataItem.groupTitle,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        ).toAnnotatedString(),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = boldStyle,
                        modifier = Modifier.padding(horizontal = 16.dp)
                      )
                }
                item {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                val groupItem = viewState.faqDataItem.value
                // Rows are keyed only by index.
                items(groupItem.size) { idx ->
                    val info = groupItem[idx]
                    // Each row's expanded state comes only from info.isExpanded in uiState, so a
                    // tap changes the display only if onItemClick emits new state.
                    ExpandableItem(
                        info.isExpanded,
                        info.mainHead,
                        description = info.mainContent,
                        onClick = {
                            viewModel.onItemClick(info)
                        }
                    )
                }
            }
        },
    )
}
