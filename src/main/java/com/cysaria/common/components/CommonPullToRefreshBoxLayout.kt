/*
 * Wraps the Material3 PullToRefreshBox with a themed indicator, and drives both from a
 * MutableState flag that the caller owns. A pull gadget sets the flag to true, and nothing here
 * sets it back. The caller must watch the flag, do the refresh, then reset it to false to hide the
 * indicator.
 */
package com.cysaria.common.components

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun CommonPullToRefreshBoxLayout(
    modifier: Modifier = Modifier,
    isRefreshing: MutableState<Boolean>,
    state: PullToRefreshState = rememberPullToRefreshState(),
    content: @Composable () -> Unit,
) {
    // The same state object goes to both the box and the indicator, so the indicator follows the
    // pull distance.
    PullToRefreshBox(
        modifier = modifier,
        isRefreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
        },
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                modifier = Modifier.align(Alignment.TopCenter),
                isRefreshing = isRefreshing.value,
                containerColor = RtaOneTheme.colors.pureWhiteColor,
                color = RtaOneTheme.colors.pureBlueColor,
                state = state
            )
        }
    ) {
        content()
    }
}
