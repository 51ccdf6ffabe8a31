/*
 * A (String) -> Unit callback that discards every text value passed in.
 */
package com.cysaria.transaction_history.parking.filter

private object DateRangeTextCallback: (String) -> Unit {
    override fun invoke(text: String) {
    }
}
