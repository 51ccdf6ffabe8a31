/*
 * A parcelable extra that sets up the onboarding identity verification screen: which service is
 * checked, which license tabs appear, the titles and an optional info sheet. The defaults come
 * from shared tab lists and string resources.
 */
package com.cysaria.vldl.onboarding.identityverification

import android.os.Parcelable
import androidx.annotation.StringRes
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.vldl.R
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.defaultOnBoardingLicenseServiceTabsList
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonOnboardingIdentityVerificationScreenExtra(
    val serviceTypeThatRequireIdentityVerificationCheck: ServiceTypeThatRequireIdentityVerificationCheck,
    val requiredLicenseServiceTabsList: List<LicenseServiceTabMethodType> = defaultOnBoardingLicenseServiceTabsList,
    val fixedTabsLayout: Boolean = requiredLicenseServiceTabsList.size <= 2,
    @StringRes val screenTitleResId: Int = R.string.step_identify_title,
    @param:StringRes val stepTitleResId: Int? = null,
    val showInfoSheetIcon: Boolean = false,
    val infoSheetType: InfoSheetType? = null,
) : Parcelable
