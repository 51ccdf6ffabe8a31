/*
 * Acts as a no-argument callback that asks the view model to select the old plate for the
 * ownership change, passing the screen extra. When the response comes back, it copies nested
 * response fields into a summary extra. It then hands that extra and the active phase to the
 * phase-based navigator, which picks the next screen from the phase.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import androidx.navigation.NavController

import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenExtra

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain no-argument handler is
 * expected.
 */
internal class SelectOldPlateAction(
    private val viewModel: PlateDetailChangeOwnerShipVM,
    private val extra: PlateDetailChangeOwnershipViewScreenExtra,
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        // Navigation happens only inside the response lambda, so nothing moves until the view
        // model delivers a response.
        viewModel.selectOldActionPlateForChangeVehicle(
            extra
        ) { response ->
            val activePhases = response.activePhase
            // Only navigate when the journey reports an active phase
            if (!activePhases.isNullOrEmpty()) {
                // A missing value reaches the summary screen as an empty string.
                ScreenNavigationByActivePhases.navigateScreen(
                    navController = navController,
                    activePhase = activePhases,
                    extra = SellVehicleSummaryViewScreenExtra(
                        plateNumber = response.plateSummaryInfo?.plateNumberDetails?.plateNumber ?: "",
                        plateCode = response.journeyInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code ?: "",
                        make = response.manufacturer?.name ?: "",
                        model = response.journeyInfo?.vehicleInfo?.model ?: "",
                        year = response.manufacturer?.model?.year ?: "",
                        color = response.color ?: "",
                        chassisNumber = response.journeyInfo?.chassisNumber ?: "",
                        buyerNameInEnglish = response.buyerDetail?.englishName ?: "",
                        buyerMobileNumber = response.buyerDetail?.mobileNumber ?: "",
                        buyerNameInnArabic = response.buyerDetail?.arabicName ?: "",
                        buyerTrafficFileNumber = response.buyerDetail?.rtaUnifiedNo?.toString() ?: ""
                    )
                )
            }
        }
    }
}
