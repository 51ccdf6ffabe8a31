/*
 * A slider value-change callback that ignores the value it is given.
 */
package com.cysaria.dashboard.more.greenpoints

object CustomSliderOnValueChange : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
