/*
 * Provides a shared Boolean callback that ignores whichever value it is given.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

private object PreviewBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
