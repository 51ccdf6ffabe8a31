/*
 * Holds immutable state for changing a mobile number. Every field has a default, so
 * ChangeMobileState() gives the starting state and changes go through copy().
 */
package com.cysaria.vldl.onboarding.changemobile

import com.cysaria.common.network.ErrorEntity

data class ChangeMobileState(
    val showLoader: Boolean= false,
    val isShowErrorBottomSheet: Boolean= false,
    val errorEntity: ErrorEntity? = null,
    val unifiedId: String?= null,
    val showUnifiedIdError:  Boolean= false,
    val mobileCode: String?= null,
    val mobileNumberWithoutCode: String?= null,
    val isShowUnifiedId: Boolean= false,
)
