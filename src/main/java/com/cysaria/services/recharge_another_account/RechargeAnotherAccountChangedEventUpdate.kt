/*
 * Applies a text-field change or list choice to the recharge-another-account form builder, chosen
 * by comparing the event key with a RechargeAnotherAccountEvents or BottomSheetEventKeys name.
 * Most branches store the new value in state, copy it into LinkSalikManager, and then recompute
 * two separate validity flags through the view model. isRechargeButtonEnable covers the phone and
 * vehicle form, and isValidRechargeSalikAccount covers the account-number form. Length limits drop
 * an over-long input as a whole and keep the previous value. The amount and card number branches
 * also read the view model's focus flags to pick a border colour and an error flag.
 */
package com.cysaria.services.recharge_another_account

import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.RechargeAnotherAccountEvents
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.services.linkaccount.LinkSalikManager
import com.cysaria.services.manager.SalikManager

class RechargeAnotherAccountChangedEventUpdate(
    private val key: String,
    private val value: String,
    private val viewModel: RechargeAnotherAccountViewModel
) : (RechargeAnotherAccountState.Builder) -> Unit {

    override fun invoke(state: RechargeAnotherAccountState.Builder) {
        // Clear any previous API error
        state.errorApi = ""

        // Branches are tried in order by string comparison of key; a key that matches none only
        // has errorApi cleared.
        when {
            key == RechargeAnotherAccountEvents.PlateNumberChanged.name ->  {
                // The singleton receives the plate number after the length check, so it holds the
                // same value as the one kept in state.
                val ae = SalikManager.instance.salikCountries.find { it.code == "AE" }?.description
                // Only for the country whose code is "AE" is the plate number capped at six
                // characters: a seventh character is ignored and the button flag is not
                // recomputed. Other countries accept any length.
                if(state.country == ae) {
                    if(value.length <= 6) {
                        state.vehiclePlateNumber = value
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
                } else {
                    state.vehiclePlateNumber = value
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
                LinkSalikManager.instance
                    .plateNumber = state.vehiclePlateNumber
            }
            key == RechargeAnotherAccountEvents.PhoneNumberChanged.name ->  {
                // A tenth character is dropped: state, singleton and button flag all stay as they
                // were, so the phone number never grows past nine characters.
                if(value.length <= 9) {
                    state.phoneNumber = value
                    LinkSalikManager.instance
                        .phoneNumber = state.phoneNumber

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
            // Account number and pin changes only recompute isValidRechargeSalikAccount;
            // isRechargeButtonEnable is left as it was.
            key == RechargeAnotherAccountEvents.SalikAccountNoChanged.name ->  {
                state.salikAccountNumber = value
                LinkSalikManager.instance.accountNumber = state.salikAccountNumber
                state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                    state.salikAccountNumber,
                    state.salikAccountPin,
                    state.cardNumber, state.amount
                )
            }
            key == RechargeAnotherAccountEvents.SalikAccountNoPinChanged.name ->  {
                // The pin is kept in state only; unlike the account number, it is not copied into
                // LinkSalikManager.
                state.salikAccountPin = value
                state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                    state.salikAccountNumber,
                    state.salikAccountPin,
                    state.cardNumber,
                    state.amount
                )
            }
            // Each list entry whose amount, as text, equals value is marked selected, and the
            // second pass clears every other entry, so after both loops only matching entries are
            // selected. For example, an entry whose amount prints as "100" is selected for value
            // "100" and all others are cleared.
            key == RechargeAnotherAccountEvents.SelectedAmountFromList.name ->  {
                state.rechargeList.forEach {
                    it.isSelected = it.amount.toString() == value
                }

                state.rechargeList.filterNot { it.amount.toString() == value }.forEach {
                    it.isSelected = false
                }

                state.amount = value
                // amountText is emptied while amount keeps the preset, so the two hold different
                // values only when the amount came from the list.
                state.amountText = ""
                state.rechargeButtonName = com.cysaria.common.R.string.common_recharge_now_amount

                LinkSalikManager.instance.amount = state.amount

                // Both validity flags are recomputed because the amount feeds both forms.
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

                state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                    state.salikAccountNumber,
                    state.salikAccountPin,
                    state.cardNumber,
                    state.amount
                )
            }
            // A typed amount goes into both amount and amountText and then marks any list entry
            // with the same text as selected, so typing a preset's value selects it just as
            // tapping it would.
            key == RechargeAnotherAccountEvents.OnlineRechargeFieldAmount.name ->  {
                state.amount = value
                state.amountText = value
                state.rechargeButtonName = com.cysaria.common.R.string.common_recharge_now_amount
                LinkSalikManager.instance.amount = state.amount

                state.rechargeList.forEach {
                    it.isSelected = it.amount.toString() == value
                }

                state.rechargeList.filterNot { it.amount.toString() == value }.forEach {
                    it.isSelected = false
                }

                // To handle online recharge amount field
                if(viewModel.amountFieldFocused && state.amount.isNotEmpty()) {
                    // Here a value over 50 gets the normal border and validAmount false, and 50 or
                    // less gets the red border and true, so validAmount being true marks the
                    // too-small case. Text that is not a number is treated as too small.
                    if((state.amount.toDoubleOrNull() ?: 0.0) > 50) {
                        // Worked example: "75" becomes 75.0 and lands here, while "50" and "50.0"
                        // are not over 50 and take the red branch.
                        state.amountFieldBorderColor = Color_171C8F
                        state.isValidAmount = false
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

                    } else {
                        state.amountFieldBorderColor = pure_red_color
                        state.isValidAmount = true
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
                    // The account-number form flag is recomputed once after either border branch.
                    state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                        state.salikAccountNumber,
                        state.salikAccountPin,
                        state.cardNumber,
                        state.amount
                    )
                }

                else {
                    // Empty text or an unfocused field clears the error flag; the border is
                    // Color_171C8F while the field is focused with empty text and Color_D3D4D4
                    // when it is not focused.
                    state.amountFieldBorderColor = if(viewModel.amountFieldFocused) Color_171C8F else Color_D3D4D4
                    state.isValidAmount = false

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

                    state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                        state.salikAccountNumber,
                        state.salikAccountPin,
                        state.cardNumber,
                        state.amount
                    )
                }
            }
// Logic for recharge pay
            key == RechargeAnotherAccountEvents.CardNumberFieldChanged.name -> {
                // Any card number change resets the button label and clears amount, even when the
                // new text is rejected below, so both validity flags are then recomputed with an
                // empty amount.
                state.rechargeButtonName = com.cysaria.common.R.string.common_recharge
                state.amount = ""

                // A 13-character value is rejected: cardNumber keeps its previous text, border and
                // error flag are untouched, and only the two validity flags are recomputed in the
                // else branch below.
                if(value.length <= 12) {
                    state.cardNumber = value

                    if(viewModel.cardNumberFieldFocused && state.cardNumber.isNotEmpty()) {
                        // As with isValidAmount, isValidCardNumber is set false when the view
                        // model accepts the number and true when it rejects it, so true marks the
                        // error case together with the red border.
                        if(viewModel.isValidCardNumber(state.cardNumber)) {
                            state.cardNumberBorderColor = Color_171C8F
                            state.isValidCardNumber = false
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

                            state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                                state.salikAccountNumber,
                                state.salikAccountPin,
                                state.cardNumber,
                                state.amount
                            )
                        } else {
                            state.cardNumberBorderColor = pure_red_color
                            state.isValidCardNumber = true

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

                            state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                                state.salikAccountNumber,
                                state.salikAccountPin,
                                state.cardNumber,
                                state.amount
                            )
                        }
                    }

                    else {
                        // Empty text or an unfocused field clears the error flag, and the border
                        // colour only reflects focus.
                        state.cardNumberBorderColor = if(viewModel.cardNumberFieldFocused) Color_171C8F else Color_D3D4D4
                        state.isValidCardNumber = false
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

                        state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                            state.salikAccountNumber,
                            state.salikAccountPin,
                            state.cardNumber,
                            state.amount
                        )
                    }
                } else {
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

                    state.isValidRechargeSalikAccount = viewModel.isValidFormSalikAccountNo(
                        state.salikAccountNumber,
                        state.salikAccountPin,
                        state.cardNumber,
                        state.amount
                    )
                }
            }

            // The search text is only stored and no validity flag is recomputed; the country
            // branch of RechargeAnotherAccountBottomSheetEventUpdate empties it again.
            key == BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                state.searchCountryCode = value
            }
        }
    }
}
