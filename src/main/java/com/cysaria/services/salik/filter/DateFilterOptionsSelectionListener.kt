/*
 * Function object that accepts a TimeRangeSelection and has an empty body.
 */
package com.cysaria.services.salik.filter

private data object DateFilterOptionsSelectionListener : (TimeRangeSelection) -> Unit {
    override fun invoke(selection: TimeRangeSelection) {

    }

}
