/*
 * A CommonEvent callback that ignores any event it receives and returns Unit.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import com.cysaria.common.events.CommonEvent

private object VldlModalSheetEventIgnored2 : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) = Unit
}
