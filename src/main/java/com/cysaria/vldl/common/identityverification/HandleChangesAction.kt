/*
 * Applies one text-input change to the identity-verification form builder, choosing the branch by
 * the event key's name. Each branch stores the new text, recomputes that field's error flag and
 * border color, and then asks the view model's validators whether Continue (or OTP Verify) is
 * enabled. The action only writes to the builder it is given, so the caller must invoke it on a
 * builder and publish the result. Keys from three event enums share one string space, and a key
 * that matches none of them leaves the state unchanged.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.common.events.OtpEventKeys
import com.cysaria.common.events.PlateNumberEventsKeys
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidPhoneNumber

internal class HandleChangesAction(
    private val key: String,
    private val value: String,
    private val viewModel: IdentityVerificationsViewModel
): (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(state: IdentityVerificationsState.Builder) {
        when (key) {
            IdentityVerificationEventsKeys.IDNumberChanged.name -> {
                // Input longer than 15 characters is dropped and the previous value stays, so the
                // field never exceeds 15. The error clears only at exactly 15, so 14 characters
                // still show the error border.
                if (value.length <= 15) {
                    with(state) {
                        identityNumber = value
                        showEmiratesIdentityNumberError =
                            !isValidPhoneNumber(identityNumber) || identityNumber.length != 15
                        // The error border appears only when the flag is exactly true.
                        identityNumberBorder = if (showEmiratesIdentityNumberError == true)
                            color_E71425
                        else color_171C8F
                        isContinueButtonEnable =
                            viewModel.isValidForm(showEmiratesIdentityNumberError, showIdentityDateError)
                    }
                }
            }

            IdentityVerificationEventsKeys.LicenseNumberChanged.name -> {
                with(state) {
                    // License and traffic-code numbers reuse identityNumber and its error flag, so
                    // these inputs overwrite each other. Unlike the ID branch they have no maximum
                    // length, only a minimum: 4 here and 8 below.
                    identityNumber = value
                    showEmiratesIdentityNumberError =
                        !isValidPhoneNumber(identityNumber) || identityNumber.length < 4
                    identityNumberBorder = if (showEmiratesIdentityNumberError == true)
                        color_E71425
                    else color_171C8F
                    isContinueButtonEnable =
                        viewModel.isValidForm(showEmiratesIdentityNumberError, showIdentityDateError)
                }
            }

            IdentityVerificationEventsKeys.TrafficCodeNumberChanged.name -> {
                with(state) {
                    identityNumber = value
                    showEmiratesIdentityNumberError =
                        !isValidPhoneNumber(identityNumber) || identityNumber.length < 8
                    identityNumberBorder = if (showEmiratesIdentityNumberError == true)
                        color_E71425
                    else color_171C8F
                    isContinueButtonEnable =
                        viewModel.isValidForm(showEmiratesIdentityNumberError, showIdentityDateError)
                }
            }

            IdentityVerificationEventsKeys.DateChanged.name -> {
                with(state) {
                    identityDate = value
                    identityDateBorder = if (identityDate.isEmpty()) color_E71425 else color_171C8F
                    showIdentityDateError = identityDate.isEmpty()
                    // A null method tab is taken as the plate-number flow, so Continue depends on
                    // plate number, date, code and category. Otherwise it depends on the
                    // identity-number and date error flags.
                    isContinueButtonEnable = if (identityVerificationMethodTab == null) {
                        viewModel.isValidNumberPlateForm(
                            plateNumber, identityDate, plateCode, plateCategory
                        )
                    } else {
                        viewModel.isValidForm(
                            showEmiratesIdentityNumberError, showIdentityDateError
                        )
                    }
                }
            }

            IdentityVerificationEventsKeys.PlateNumberChanged.name -> {
                with(state) {
                    plateNumber = value
                    // A plate number needs at least 5 characters as well as passing
                    // isValidPhoneNumber, so a 4-character entry shows the error border.
                    showPlateNumberError = !isValidPhoneNumber(plateNumber) || plateNumber.length < 5
                    plateNumberBorder = if (showPlateNumberError) color_E71425 else color_171C8F
                    isContinueButtonEnable = viewModel.isValidNumberPlateForm(
                        plateNumber, identityDate, plateCode, plateCategory
                    )
                }
            }

            PlateNumberEventsKeys.PhoneNumberChanged.name -> {
                // Input longer than 9 characters is ignored. Verify is enabled exactly when
                // isNumberValid accepts the number.
                if (value.length <= 9) {
                    with(state) {
                        otpPhoneNumber = value
                        showOtpPhoneNumberError = viewModel.isNumberValid(otpPhoneNumber).not()
                        otpPhoneNumberBorder = if (showOtpPhoneNumberError) color_E71425 else color_171C8F
                        isVerifyOtpNumberEnabled = showOtpPhoneNumberError.not()
                    }
                }
            }

            OtpEventKeys.OtpChanged.name -> {
                with(state) {
                    otpCode = value
                    // A new OTP code clears the previous error message but leaves
                    // showOtpErrorMessage and borderOtp unchanged.
                    errorOtpMessage = ""
                }
            }
        }
    }
}
