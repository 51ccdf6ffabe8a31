/*
 * Resolves each profile tab's title resource to text and draws the titles as scrollable tabs on
 * white, tied to the given pager state.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.cysaria.common.components.RtaScrollableTabs

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ShowTabs(
    tabs: List<ProfileTabs>,
    pagerState: PagerState,
    isEnableTab: Boolean
) {
    val context = LocalContext.current
    // Rebuilt only when a different tabs list is passed, using the Context read at the time it was
    // built.
    val tabsTitle by remember(tabs) {
        derivedStateOf {
            tabs.map {
                context.getString(it.title)
            }
        }
    }

    RtaScrollableTabs(
        tabs = tabsTitle,
        pagerState = pagerState,
        backgroundColor = Color.White,
    )
}
