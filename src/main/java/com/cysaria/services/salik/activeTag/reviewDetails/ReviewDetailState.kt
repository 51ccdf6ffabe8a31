/*
 * Groups four Compose state holders (loading, optional error, error visibility and attachments) so
 * that composables reading them recompose on change.
 */
package com.cysaria.services.salik.activeTag.reviewDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.network.ErrorEntity

/**
 * A data-class copy() shares these same MutableState holders rather than creating new ones.
 */
data class ReviewDetailState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),
    val attachmentsList: MutableState<List<AttachmentInfo>> = mutableStateOf(emptyList()),
)
