/*
 * A tab-change listener that ignores every page index it receives.
 */
package com.cysaria.services.salik.trips

private object NoOpTabChangeListener : (Int) -> Unit {
    override fun invoke(page: Int) { }
}
