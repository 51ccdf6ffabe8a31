package com.cysaria.services

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

/**
 * Same entry point as actions 21 and 24, with the third plate journey.
 */
internal class ServicesUserListAction23(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToPlateManagementService(
            PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER
        )
    }
}
