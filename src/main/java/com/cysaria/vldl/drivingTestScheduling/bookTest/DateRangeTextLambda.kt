/*
 * Provides a single string callback whose invocation does nothing with its argument.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

private object DateRangeTextLambda : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
