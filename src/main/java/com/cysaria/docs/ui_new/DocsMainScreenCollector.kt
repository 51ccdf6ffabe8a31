/*
 * Calls the view model's loadDocs for each true value it receives and ignores every false value.
 */
package com.cysaria.docs.ui_new

import kotlinx.coroutines.flow.FlowCollector

internal class DocsMainScreenCollector(
    private val viewModel: MyDocsMainViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value)
            viewModel.loadDocs()
    }
}
