/*
 * A CommonEvent callback that discards every event and does nothing.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import com.cysaria.common.events.CommonEvent

private object VldlModalSheetEventIgnored1 : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) = Unit
}
