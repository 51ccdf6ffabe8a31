/*
 * Groups OTP purposes by feature area, each enum constant carrying the OtpOperation it maps to;
 * the sealed, Serializable interface lets one type stand for any of them.
 */
package com.cysaria.common.otpverification.common

import java.io.Serializable

sealed interface FeatureOtp : Serializable {
    enum class CommonOtp(val operation: OtpOperation) : FeatureOtp {
        CREATE_USER(OtpOperation.CREATE_USER),
        CHANGE_PASSWORD(OtpOperation.CHANGE_PASSWORD),
        RESET_PASSWORD(OtpOperation.RESET_PASSWORD),
        UPDATE_MOBILE(OtpOperation.UPDATE_MOBILE_NUMBER),
        UPDATE_EMAIL(OtpOperation.UPDATE_EMAIL),
        FORGOT_USERNAME(OtpOperation.FORGOT_USERNAME)
    }

    enum class TollOtp(val operation: OtpOperation) : FeatureOtp {
        CREATE_DISPUTE(OtpOperation.CREATE_DISPUTE),
        TAG_ACTIVATION(OtpOperation.TAG_ACTIVATION),
        RTA_LINKING(OtpOperation.RTA_LINKING),
        REMOVE_VEHICLE(OtpOperation.REMOVE_VEHICLE)
    }

    /**
     * Both constants share EMPTY_OPERATION, so operation alone cannot tell them apart; compare the
     * constant itself.
     */
    enum class LinkTrafficFileOtp(val operation: OtpOperation) : FeatureOtp {
        LINK_TFN_BY_PLATE_DETAILS(OtpOperation.EMPTY_OPERATION),
        LINK_TFN_BY_LICENSE_DETAILS(OtpOperation.EMPTY_OPERATION)
    }

    /**
     * Both map to EMPTY_OPERATION as well, so callers must match on the constant.
     */
    enum class LicensingOtp(val operation: OtpOperation) : FeatureOtp {
        LICENSING_OTP_COMMON(OtpOperation.EMPTY_OPERATION),
        ONBOARDING_VERIFY_MOBILE_OTP(OtpOperation.EMPTY_OPERATION)
    }
}
