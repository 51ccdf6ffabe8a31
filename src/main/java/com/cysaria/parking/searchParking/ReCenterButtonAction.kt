/*
 * No-argument action whose invoke body is empty, so calling it has no effect.
 */
package com.cysaria.parking.searchParking

private object ReCenterButtonAction : () -> Unit {
    override fun invoke() {}
}
