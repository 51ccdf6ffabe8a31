/*
 * Turns a buyer-detail response into navigation to the confirmation screen, as a callback the view
 * model can invoke.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailResponse
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerInformationViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerInformationViewScreenRoute

internal class ConfirmBuyerDetailNavigation(
    private val viewState: BuyerInformationViewState,
    private val navController: NavController
) : (GetBuyerDetailResponse) -> Unit {
    override fun invoke(response: GetBuyerDetailResponse) {
        ConfirmBuyerInformationViewScreenRoute.navigateTo(
            navController,
            ConfirmBuyerInformationViewScreenExtra(
                response.buyerArabicName,
                response.buyerEnglishName,
                response.mobileNumber,
                viewState.emirateIdNumber,
            )
        )
    }
}
