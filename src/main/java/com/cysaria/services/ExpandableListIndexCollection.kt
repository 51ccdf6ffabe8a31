/*
 * Collects index and expanded pairs from a flow, applying each through ExpandableIndexCollector;
 * suspends until the flow ends.
 */
package com.cysaria.services

import kotlinx.coroutines.flow.Flow

class ExpandableListIndexCollection(
    private val flow: Flow<Pair<Int, Boolean>>,
    private val viewModel: ServicesViewModel
) {
    suspend fun collectIndexChanges() {
        flow.collect(ExpandableIndexCollector(viewModel))
    }
}
