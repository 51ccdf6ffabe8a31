/*
 * Holds the edit-mobile-number form. The Emirates ID and the mobile number are observable Compose
 * states, and both flags are derived from them, so they recompute whenever either field changes.
 */
package com.cysaria.common.otpverification.common.ui.editmobile

import android.text.TextUtils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.AppConstants
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class EditMobileNumberUiState(val emiratesId: MutableState<String?> = mutableStateOf(null), val code: String = "971", val mobileNumberWithoutCode: MutableState<String?> = mutableStateOf(null), override val commonUiState: CommonUiState = CommonUiState()) : BaseCommonUiState {

    // An Emirates ID is exactly 15 digits
    val isValidEmiratesId: Boolean by derivedStateOf {
        // A null ID fails the length check, so it is never valid.
        emiratesId.value?.length == AppConstants.EMIRATES_ID_LENGTH && TextUtils.isDigitsOnly(emiratesId.value ?: "")
    }

    val isPositiveButtonEnabled: Boolean by derivedStateOf {
        // The dial code is a plain value that defaults to 971, so only a code passed in as empty
        // disables the button through this term.
        isValidEmiratesId && code.isNotEmpty() && (mobileNumberWithoutCode.value ?: "").isNotEmpty()
    }

    override fun copyData(commonUiState: CommonUiState): EditMobileNumberUiState {
        return copy(commonUiState = commonUiState)
    }
}
