/*
 * A slider finish callback that does nothing when invoked.
 */
package com.cysaria.dashboard.more.greenpoints

object CustomSliderOnFinished : () -> Unit {
    override fun invoke() {
    }
}
