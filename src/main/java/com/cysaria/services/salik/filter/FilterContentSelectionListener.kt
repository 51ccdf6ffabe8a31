/*
 * Function object that receives a TimeRangeSelection and performs no action.
 */
package com.cysaria.services.salik.filter

private data object FilterContentSelectionListener : (TimeRangeSelection) -> Unit {
    override fun invoke(it: TimeRangeSelection) {

    }
}
