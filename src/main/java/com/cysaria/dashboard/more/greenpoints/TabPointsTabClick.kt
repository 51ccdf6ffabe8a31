/*
 * Selects a tab by writing its fixed index into shared Compose state, which recomposes anything
 * reading it.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.compose.runtime.MutableState

private class TabPointsTabClick(
    private val index: Int,
    private val tabIndexDelegate: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        tabIndexDelegate.value = index
    }
}
