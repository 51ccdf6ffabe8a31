/*
 * LatLngCompat callback that takes its argument and ignores it, doing nothing.
 */
package com.cysaria.common.maps

private object NoOpLatLngListener : (LatLngCompat) -> Unit {

    override fun invoke(it: LatLngCompat) {

    }
}
