/*
 * Parcelable arguments for the edit-mobile-number screen: the OTP feature is required, and the
 * licensing auth may be null.
 */
package com.cysaria.common.otpverification.common.ui.editmobile

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.otpverification.common.FeatureOtp

import kotlinx.parcelize.Parcelize

@Parcelize
data class EditMobileNumberScreenExtra(val licensingAuth: LicensingAuth? = null, val featureOtp: FeatureOtp) : Parcelable
