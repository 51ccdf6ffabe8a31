/*
 * Applies a choice made in a bottom-sheet picker to the recharge-another-account form builder. The
 * branch is chosen by comparing the event key with a BottomSheetEventKeys name. Each branch stores
 * the picked text in state and copies it into the LinkSalikManager singleton, which
 * RechargeAnotherAccountClickEventUpdate later reads to pay. It then adjusts which vehicle fields
 * are visible and recomputes isRechargeButtonEnable from the same eight form fields through the
 * view model. A key that matches no branch leaves the builder unchanged apart from the cleared API
 * error.
 */
package com.cysaria.services.recharge_another_account

import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.services.linkaccount.LinkSalikManager
import com.cysaria.services.manager.SalikManager

class RechargeAnotherAccountBottomSheetEventUpdate(
    private val key: String,
    private val value: String,
    private val viewModel: RechargeAnotherAccountViewModel
) : (RechargeAnotherAccountState.Builder) -> Unit {

    override fun invoke(state: RechargeAnotherAccountState.Builder) {
        // Clear any previous API error
        state.errorApi = ""

        when {
            // Choosing a country also empties searchCountryCode, the search text that the
            // COUNTRY_CODE_SEARCH key sets in RechargeAnotherAccountChangedEventUpdate.
            key == BottomSheetEventKeys.SELECTED_COUNTRY.name ->  {
                state.country = value
                LinkSalikManager.instance.vehicleCountry = state.country
                state.searchCountryCode = ""

                // The picked description is compared with the description of the country whose
                // code is "AE"; if the list has no such entry, ae is null, the comparison fails
                // and the else branch runs.
                val ae = SalikManager.instance.salikCountries.find { it.code == "AE" }?.description
                // A match shows emirate and vehicle category and hides the plate number field;
                // plate code visibility is left as it was here and is turned on once an emirate is
                // picked.
                if(state.country == ae) {
                    state.isInternationalCountry = true
                    state.visibilityEmirate = true
                    state.visibilityVehicleCategory = true
                    state.visibilityVehiclePlate = false
                }
                else {
                    // Any other country hides emirate, category and plate code and shows the plate
                    // number field straight away.
                    state.isInternationalCountry = false
                    state.visibilityEmirate = false
                    state.visibilityVehicleCategory = false
                    state.visibilityPlateCode = false
                    state.visibilityVehiclePlate = true
                }

            // The button flag is derived afresh from the eight form values as they stand now, so a
            // country change can enable or disable it.
            state.isRechargeButtonEnable = viewModel.isValidFormMobileVehicle(
                state.phoneNumber,
                state.country,
                state.emirate,
                state.vehicleCategory,
                state.vehiclePlateCode,
                state.vehiclePlateNumber,
                state.cardNumber,
                state.amount
            )
            }

            // Picking an emirate shows all three vehicle fields (category, plate code and plate
            // number), whatever was shown before.
            key == BottomSheetEventKeys.SELECTED_EMIRATE.name ->  {
                state.emirate = value
                LinkSalikManager.instance.emirate = state.emirate

                state.visibilityVehicleCategory = true
                state.visibilityPlateCode = true
                state.visibilityVehiclePlate = true

                state.isRechargeButtonEnable = viewModel.isValidFormMobileVehicle(
                    state.phoneNumber,
                    state.country,
                    state.emirate,
                    state.vehicleCategory,
                    state.vehiclePlateCode,
                    state.vehiclePlateNumber,
                    state.cardNumber,
                    state.amount
                )
            }
            // If the category list has no entry with id 1, the description is null and the plate
            // number field is hidden for every category.
            key == BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name ->  {
                state.vehicleCategory = value
                LinkSalikManager.instance.vehicleCategory = state.vehicleCategory

                // Plate number is shown only for the category with id 1
                state.visibilityVehiclePlate = (state.vehicleCategory ==
                    SalikManager.instance.salikVehicleCategory.find { it.id == 1 }?.description)

                state.isRechargeButtonEnable = viewModel.isValidFormMobileVehicle(
                    state.phoneNumber,
                    state.country,
                    state.emirate,
                    state.vehicleCategory,
                    state.vehiclePlateCode,
                    state.vehiclePlateNumber,
                    state.cardNumber,
                    state.amount
                )
            }
            // This key sets the plate code; the plate number itself arrives as a text change
            // handled in RechargeAnotherAccountChangedEventUpdate.
            key == BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name ->  {
                state.vehiclePlateCode = value
                LinkSalikManager.instance.plateCode = state.vehiclePlateCode

                state.isRechargeButtonEnable = viewModel.isValidFormMobileVehicle(
                    state.phoneNumber,
                    state.country,
                    state.emirate,
                    state.vehicleCategory,
                    state.vehiclePlateCode,
                    state.vehiclePlateNumber,
                    state.cardNumber,
                    state.amount
                )
            }

        }
    }
}
