/*
 * Shows the response's rejectionReason as black text in the theme's caption2Regular style, invoked
 * inside a column block with that block's ColumnScope.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.cysaria.common.dao.vldl.onboarding.RejectedDocumentResponse
import com.cysaria.common.ui.theme.RtaOneTheme

internal class RejectionReasonText(
    private val item: RejectedDocumentResponse,
) : @Composable (ColumnScope) -> Unit {
    @SuppressLint("ComposableNaming")
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The reason is drawn exactly as received, with no fallback when it is empty.
        Text(
            text = item.rejectionReason,
            color = Color.Black,
            style = RtaOneTheme.typography.caption2Regular,
        )
    }
}
