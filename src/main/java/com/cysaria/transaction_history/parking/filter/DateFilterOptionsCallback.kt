/*
 * A (Boolean?) -> Unit callback that ignores every selection it receives.
 */
package com.cysaria.transaction_history.parking.filter

private object DateFilterOptionsCallback: (Boolean?) -> Unit {
    override fun invoke(selected: Boolean?) {
    }
}
