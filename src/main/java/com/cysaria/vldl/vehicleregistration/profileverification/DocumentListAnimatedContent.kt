/*
 * Wraps DocumentListSection as AnimatedVisibility content. The receiver scope is ignored, and the
 * captured uiState and onCallBackList are passed straight through, so new values need a new
 * instance.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.cysaria.common.components.document.AttachmentInfo

private class DocumentListAnimatedContent(
    private val uiState: ProfileVerificationState,
    private val onCallBackList: (List<AttachmentInfo>) -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        DocumentListSection(
            uiState = uiState,
            onCallBackList = onCallBackList
        )
    }
}
