/*
 * Another no-op () -> Unit; invoking it has no effect and returns Unit.
 */
package com.cysaria.profile.trafficfile

class OpenErrorSheetEmptyAction2 : Function0<Unit> {
    override fun invoke() = Unit
}
