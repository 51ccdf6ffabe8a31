/*
 * Stores the page index given at construction as the builder's current tab.
 */
package com.cysaria.services.fines.main

internal class UpdateCurrentTab(
    private val currentPage: Int
): ( FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.currentTab = currentPage
    }
}
