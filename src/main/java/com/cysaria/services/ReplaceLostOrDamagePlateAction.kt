/*
 * Callback that passes REPLACE_OR_LOST_PLATE to the view model's shared plate management
 * navigation, as the change and third-plate actions pass their own journey types.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

internal class ReplaceLostOrDamagePlateAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToPlateManagementService(
            PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        )
    }
}
