/*
 * Provides a separate no-argument action object whose call leaves everything unchanged.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

private object PreviewNoOpAction3 : () -> Unit {
    override fun invoke() {}
}
