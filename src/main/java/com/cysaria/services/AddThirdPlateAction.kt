package com.cysaria.services

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

/**
 * Same entry point as ReplaceLostOrDamagePlateAction and ChangePlateAction, with the third plate journey.
 */
internal class AddThirdPlateAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToPlateManagementService(
            PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER
        )
    }
}
