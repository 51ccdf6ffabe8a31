/*
 * Updates border colors and some error flags on the form builder when a field gains or loses
 * focus, choosing the branch by the event key's name. A valid field gets the active color when
 * focused and the neutral color when not. A field already in error keeps the error color either
 * way. Gaining focus sets the date and plate-number errors when those fields are empty, so an
 * untouched required field shows as invalid as soon as it is entered.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.common.events.PlateNumberEventsKeys
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

internal class HandleFocusAction(
    private val key: String, private val focused: Boolean
) : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(state: IdentityVerificationsState.Builder) {
        when (key) {
            IdentityVerificationEventsKeys.IDNumberFocused.name -> {
                if (focused) {
                    with(state) {
                        identityNumberBorder = if (showEmiratesIdentityNumberError == true)
                            color_E71425
                        else color_171C8F
                    }
                } else {
                    with(state) {
                        identityNumberBorder = if (showEmiratesIdentityNumberError == true)
                            color_E71425
                        else color_D3D4D4
                    }
                }
            }

            // Only gaining focus is handled; losing focus leaves the date border and error flag
            // unchanged.
            IdentityVerificationEventsKeys.DateFocused.name -> {
                if (focused) {
                    with(state) {
                        identityDateBorder = if (identityDate.isEmpty()) color_E71425 else color_171C8F
                        showIdentityDateError = identityDate.isEmpty()
                    }
                }
            }

            // Gaining focus on an empty plate number flags the error at once. Losing focus only
            // recolors the border from the existing flag.
            IdentityVerificationEventsKeys.PlateNumberFocused.name -> {
                if (focused) {
                    with(state) {
                        plateNumberBorder = if (plateNumber.isEmpty()) color_E71425 else color_171C8F
                        showPlateNumberError = plateNumber.isEmpty()
                    }
                } else {
                    with(state) {
                        plateNumberBorder = if (showPlateNumberError) color_E71425 else color_D3D4D4
                    }
                }
            }

            // Category and code ignore the focused flag. Any focus change re-checks whether a
            // value is chosen, and a valid field gets the neutral border, not the active one.
            IdentityVerificationEventsKeys.PlateCategoryFocused.name -> {
                with(state) {
                    showPlatCategoryError = plateCategory.isNullOrEmpty()
                    plateCategoryBorder = if (showPlatCategoryError) color_E71425 else color_D3D4D4
                }
            }

            IdentityVerificationEventsKeys.PlateCodeFocused.name -> {
                with(state) {
                    showPlatCodeError = plateCode.isNullOrEmpty()
                    plateCodeBorder = if (showPlatCodeError) color_E71425 else color_D3D4D4
                }
            }

            PlateNumberEventsKeys.PhoneNumberFocused.name -> {
                if (focused) {
                    with(state) {
                        otpPhoneNumberBorder = if (showOtpPhoneNumberError) color_E71425
                        else color_171C8F
                    }
                } else {
                    with(state) {
                        otpPhoneNumberBorder = if (showOtpPhoneNumberError) color_E71425
                        else color_D3D4D4
                    }
                }
            }
        }
    }
}
