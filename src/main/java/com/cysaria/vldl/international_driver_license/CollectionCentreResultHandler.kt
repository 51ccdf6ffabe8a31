/*
 * Routes a collection centre list result to the view model: a success replaces the centres list
 * with its data model, and anything else passes its message to the error parser.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.internationalDriver.centre.ResponseCollectionCentreItem

internal class CollectionCentreResultHandler(
    private val viewModel: InternationalDrivingLicenseViewModel,
) {
    suspend operator fun invoke(result: NetworkResult<List<ResponseCollectionCentreItem>>) {
        if (result is NetworkResult.Success) {
            viewModel.updateCentresList(result.dataModel)
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
