/*
 * Holds the screen state for picking a destination when cancelling a vehicle registration: the
 * chosen shipping method and country, nationality search and error styling, the remote error
 * sheet, a loading flag and the fetched country codes.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.compose.ui.graphics.Color
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.ui.theme.color_CACBCB
import java.util.ArrayList

/**
 * Defaults describe an empty form with nothing chosen, no error shown and an empty country list.
 */
data class ChooseDestinationForCancelRegistrationState(
    val selectedShippingMethod: ShippingMethodCancelRegistrationModel? = null,
    var selectedCountry: NationalityCountryCode? = null,
    var searchNationality: String = "",
    val nationality: String = "",
    val showNationalityError: Boolean = false,
    val nationalityBorder:Color = color_CACBCB,
    var isRemoteErrorSheetVisible: Boolean? = null,
    var errorMsg: String = "",
    var loader: Boolean = false,
    var nationalitiesCodeList: ArrayList<CountryCodeResponse> = arrayListOf()
) {
    /**
     * True only when both a country and a shipping method are set; nationality text and error
     * flags are not checked.
     */
    fun validateContinue(): Boolean = selectedCountry!= null && selectedShippingMethod!=null
}
