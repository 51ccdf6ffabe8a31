/*
 * For each Boolean it receives, asks the view model to load documents. On true it loads the
 * driving doc types, certificate, scooter and learning permits, in that order.
 */
package com.cysaria.docs.ui_new

import kotlinx.coroutines.flow.FlowCollector

internal class DocsLoadCollector(
    private val viewModel: MyDocsMainViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.loadAllThreeDrivingDocTypesInOneRequest()
            viewModel.loadCertificate()
            viewModel.loadScooter()
            viewModel.loadMyDrivingLearningPermitsDoc()
        }
        // Parking loads for every value, false included.
        viewModel.loadParking()
    }
}
