package com.cysaria.transaction_history.parking

/**
 * Key function that returns null whatever item it receives.
 */
object ParkingActivityListDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(i: Any?): Nothing? {
    return null
}
}
