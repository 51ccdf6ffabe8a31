/*
 * Runs a Flip action's page change on the given pager and coroutine scope; any other receiver
 * makes the cast throw ClassCastException.
 */
package com.cysaria.docs.ui_new.vehicle.details

import com.google.accompanist.pager.PagerState
import com.cysaria.common.components.docs.DocActionOptionType
import kotlinx.coroutines.CoroutineScope

fun DocActionOptionType.flipDocPager(pagerState: PagerState, coroutineScope: CoroutineScope) =
	(this as DocActionOptionType.Flip).flipAction(pagerState, coroutineScope)
