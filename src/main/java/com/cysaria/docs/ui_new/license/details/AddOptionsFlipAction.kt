/*
 * Binds a pager state and a coroutine scope so that invoking this object runs the Flip variant's
 * flip on that pager.
 */
package com.cysaria.docs.ui_new.license.details

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.cysaria.common.components.docs.DocActionOptionType
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
class AddOptionsFlipAction(
    private val action: DocActionOptionType,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Not a suspend function, because the coroutine scope is handed to the flip. A non-Flip action
     * throws ClassCastException.
     */
    operator fun invoke() {
        (action as DocActionOptionType.Flip).flipAction(pagerState, coroutineScope)
    }
}
