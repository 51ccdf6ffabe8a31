package com.elterix.transit.rta

/**
 * The result of an asynchronous SDK call: exactly one of the two is called.
 */
interface TransitCallback<T> {
    fun onSuccess(result: T)

    fun onFail(e: TransitException)
}
