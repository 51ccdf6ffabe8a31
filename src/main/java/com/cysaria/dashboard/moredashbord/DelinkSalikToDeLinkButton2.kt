/*
 * A singleton callback of type () -> Unit with an empty body.
 */
package com.cysaria.dashboard.moredashbord

@Suppress("ktlint")
internal object DelinkSalikToDeLinkButton2: Function0<Unit> {
    // Does nothing
    override fun invoke() {}
}
