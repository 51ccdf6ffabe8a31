/*
 * Holds one snapshot of the delivery-method screen: loading and error flags, the fetched service
 * options, the chosen method code, the user profile and the shared common UI state that
 * BaseCommonUiState requires. New states are made with copy, and copyData replaces only the common
 * part, leaving every screen field as it was.
 */
package com.cysaria.common.deliveryMethod

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ServiceOptions
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity

data class CommonDeliveryMethodState(
    val isLoading: Boolean = false,
    val proceedEnabled: Boolean = false,
    var selectedMethod: String? = "",
    val errorEntity: ErrorEntity? = ErrorEntity(),
    val isShowErrorBottomSheet: Boolean = false,
    val vehicleRegistrationExtra: RenewVehicleExtra? = null,
    val availableDeliveryMethod: ServiceOptions? = null,
    val errorGetDeliveryMethodVisibility: Boolean = false,
    val profile: UserProfile? = null,
    val isApiCalled: Boolean? = false,
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): CommonDeliveryMethodState = this.copy(
        commonUiState = commonUiState
    )

    /**
     * Only the presence of options counts as fetched. A failed request, or a success carrying null
     * data, leaves this false, so a later fetch call tries again.
     */
    fun isDataFetched(): Boolean {
        return availableDeliveryMethod != null
    }
}
