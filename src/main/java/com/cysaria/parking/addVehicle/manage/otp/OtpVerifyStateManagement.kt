/*
 * Holds mutable OTP entry state (entered value, border colour, error text, loader flag and the OTP
 * arguments) and produces updated copies through a nested builder.
 */
package com.cysaria.parking.addVehicle.manage.otp

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.vehicle.defaultVehiclesAssignedToMyTFNResponse
import com.cysaria.common.ui.theme.color_D3D4D4

class OtpVerifyStateManagement private constructor(
    var isPhoneOtp: Boolean? = false,
    var otpValue: String = "",
    var otpBorder: Color = color_D3D4D4,
    var otpErrorMessage: String = "",
    var showLoader: Boolean = false,
    val bundleArguments: OtpArguments = OtpArguments(
        "",
        "",
        false,
        defaultVehiclesAssignedToMyTFNResponse
    )
) {
    companion object {
        /**
         * The constructor is private, so this is how code outside the class starts a fresh
         * instance with every field at its default.
         */
        fun initialise() = OtpVerifyStateManagement()
    }

    /**
     * Seeds a Builder from this instance and applies block, then returns a new instance. For
     * example, build { showLoader = true } copies every other field unchanged.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    class Builder(state: OtpVerifyStateManagement) {
        var otpValue = state.otpValue

        var otpBorder = state.otpBorder
        var otpErrorMessage = state.otpErrorMessage
        var isPhoneOtp: Boolean? = state.isPhoneOtp
        var showLoader: Boolean = state.showLoader
        var bundleArguments: OtpArguments = state.bundleArguments

        fun build() = OtpVerifyStateManagement(
            isPhoneOtp,
            otpValue,
            otpBorder,
            otpErrorMessage,
            showLoader,
            bundleArguments
        )
    }
}
