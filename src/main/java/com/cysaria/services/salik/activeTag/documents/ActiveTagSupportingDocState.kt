/*
 * Holds the supporting-documents screen state as Compose MutableState fields, so assigning any
 * field's value makes composables that read it recompose; a fresh instance starts not loading,
 * with an empty ErrorEntity rather than null, the message hidden, no config and an empty document
 * list.
 */
package com.cysaria.services.salik.activeTag.documents

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigResponse

@Stable
data class ActiveTagSupportingDocState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity> = mutableStateOf(ErrorEntity()),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),
    val attachmentConfigResponse: MutableState<TagAttachmentConfigResponse?> = mutableStateOf(null),
    val documentList : MutableState<List<AttachmentInfo>> = mutableStateOf(listOf())
)
