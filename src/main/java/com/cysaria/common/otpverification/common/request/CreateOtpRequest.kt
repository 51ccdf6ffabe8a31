/*
 * Picks the OtpRequest implementation that matches the FeatureOtp subtype carried in an
 * OtpFeatureExtra. It passes along the shared repository, the OTP type, the API data and the
 * feature object already narrowed by the smart cast.
 */
package com.cysaria.common.otpverification.common.request

import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.repository.OtpRepository

/**
 * Only the common and link-traffic-file branches receive userName; the toll and licensing requests
 * get the repository and otpType positionally and no user name.
 */
fun createOtpRequest(
    userName: String,
    repository: OtpRepository,
    otpFeatureExtra: OtpFeatureExtra,
): OtpRequest = when (val featureOtp = otpFeatureExtra.featureOtp) {
    is FeatureOtp.CommonOtp -> CommonOtpRequest(
        userName = userName,
        repository = repository,
        otpFeatureExtra.otpType,
        otpApiData = otpFeatureExtra.otpApiData,
        featureOtp = featureOtp
    )

    is FeatureOtp.TollOtp -> TollOtpRequest(
        repository,
        otpFeatureExtra.otpType,
        otpApiData = otpFeatureExtra.otpApiData,
        featureOtp = featureOtp
    )

    is FeatureOtp.LicensingOtp -> LicensingOtpRequest(
        repository,
        otpFeatureExtra.otpType,
        otpApiData = otpFeatureExtra.otpApiData,
        featureOtp = featureOtp
    )

    is FeatureOtp.LinkTrafficFileOtp -> LinkTfnOtpRequest(
        userName = userName,
        repository = repository,
        otpType = otpFeatureExtra.otpType,
        featureOtp = featureOtp,
        otpApiData = otpFeatureExtra.otpApiData
    )
}
