/*
 * Provides one shared string callback that discards every value it receives.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

private object BodySectionLambda : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
