package com.cysaria.services

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

/**
 * Same entry point as actions 21 and 23, with the change number journey.
 */
internal class ServicesUserListAction24(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToPlateManagementService(
            PlateManagementJourneyType.CHANGE_PLATE_NUMBER
        )
    }
}
