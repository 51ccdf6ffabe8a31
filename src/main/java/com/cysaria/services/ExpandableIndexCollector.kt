package com.cysaria.services

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies a pending expand or collapse to one user entry, where -1 means none.
 */
class ExpandableIndexCollector(private val viewModel: ServicesViewModel) : FlowCollector<Pair<Int, Boolean>?> {
    override suspend fun emit(value: Pair<Int, Boolean>?) {
        value?.let {
            val list = viewModel._users.value.toMutableList()
            // A stored index outside the users list (the list not built yet, or shorter) is
            // left pending.
            if (it.first != -1 && it.first in list.indices) {
                list[it.first] = list[it.first].copy(expanded = it.second)
                // A new list is assigned so observers of the state flow see a change.
                viewModel._users.value = list.toList()
                // Clear the pending expand request once it has been applied
                viewModel.rtaDataStore.setExpandableIndex(-1, false)
            }
        }
    }
}
