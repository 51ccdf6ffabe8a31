/*
 * Fills a lazy list for the scooter license topics screen. It adds, in order, an intro, one row
 * per topic, a 16dp spacer, a description and the theory action buttons. It is itself a
 * LazyListScope function, so an instance can be passed straight to a lazy column.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTopicsListViewState
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTopicsListViewModel

class ElectricScooterLicenseTopicsListContent(
    private val viewState: State<ScooterLicenseTopicsListViewState>,
    private val viewModel: ScooterLicenseTopicsListViewModel,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    /**
     * The topic list is read from viewState.value each time this builder runs. An empty list
     * leaves only the four fixed items.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            item { ScooterLicenseTopicsIntroItem() }
            // One row per lecture topic, as the screen's topicListItems lists them.
            items(viewState.value.topList) { topic -> TopicListDesign(topic, viewModel) }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item { ScooterLicenseDescription() }
            // The action item needs a LazyItemScope, so it is built and then invoked at once with
            // this block's receiver.
            item { TheoryActionsItem(viewState, navController)(this) }
        }
    }
}
