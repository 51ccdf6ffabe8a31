/*
 * A contract for switching a partial loading indicator on or off.
 */
package com.cysaria.vldl.report

interface LoadingStateHandler {
    fun updateLoadingPartiallyState(show: Boolean)
}
