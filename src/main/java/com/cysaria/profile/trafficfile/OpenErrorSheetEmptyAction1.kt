/*
 * A no-argument callback that does nothing, for wherever a () -> Unit is required.
 */
package com.cysaria.profile.trafficfile

class OpenErrorSheetEmptyAction1 : Function0<Unit> {
    override fun invoke() = Unit
}
