package com.cysaria.services

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

/**
 * Same entry point as ReplaceLostOrDamagePlateAction and AddThirdPlateAction, with the change number journey.
 */
internal class ChangePlateAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToPlateManagementService(
            PlateManagementJourneyType.CHANGE_PLATE_NUMBER
        )
    }
}
