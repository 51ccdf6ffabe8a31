/*
 * Binds a pager state into a lambda that returns the pager's current page paired with its current
 * page offset.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import com.google.accompanist.pager.PagerState

private val CurrentPageAndOffset =
    {
        pagerState: PagerState,
    ->
        {
            pagerState.currentPage to pagerState.currentPageOffset
        }
    }
