/*
 * A CommonEvent handler with no effect; each event passed in is dropped.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import com.cysaria.common.events.CommonEvent

private object VldlModalSheetEventIgnored3 : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) = Unit
}
