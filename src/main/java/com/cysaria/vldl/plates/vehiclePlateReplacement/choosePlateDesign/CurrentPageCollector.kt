/*
 * Builds a collector of page and offset pairs that reports the tab held in the given state once
 * the pager settles.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import androidx.compose.runtime.State

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

private val CurrentPageCollector =
    {
        pagerState: PagerState,
        onUpdateCurrentPage: (ChoosePlateDesignTabsType) -> Unit,
        selectedTabEnumDelegate: State<ChoosePlateDesignTabsType>,
    ->
        FlowCollector<Pair<Int, kotlin.Float>> { (page, offset) ->
            if (page == pagerState.targetPage && offset == 0f) onUpdateCurrentPage(selectedTabEnumDelegate.value)
        }
    }
