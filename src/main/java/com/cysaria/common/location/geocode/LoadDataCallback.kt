/*
 * Both methods default to no-ops, so implementers override only what they need.
 */
package com.cysaria.common.location.geocode

interface LoadDataCallback<T> {
    fun onDataLoaded(response: T) {}
    fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {}
}
