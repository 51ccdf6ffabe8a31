/*
 * Draws one row of a lazy list of rejected documents. It looks up the element at the given index,
 * wraps it in a padded, rounded, thin-bordered white card, and hands the card body to
 * RejectionDocumentCardContent. The list, the attachment-update callback and isActiveCustom are
 * passed unchanged to every row, so all rows share the same callback and colour choice.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.onboarding.RejectedDocumentResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color

/**
 * items is untyped, but each element reached through invoke must be a RejectedDocumentResponse.
 */
class RejectionItemContent(
    private val items: List<*>,
    private val onAttachmentsListUpdated: (String, List<AttachmentInfo>) -> Unit,
    private val isActiveCustom: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    @SuppressLint("ComposableNaming")
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // This is an unchecked cast: an element of another type throws ClassCastException. An
        // index outside 0 until items.size throws IndexOutOfBoundsException, so the index must
        // refer to this same list.
        val item = items[index] as RejectedDocumentResponse
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A new RejectionDocumentCardContent is created on each composition. Its remember
            // calls are tied to their place in the composition, so the attachment state still
            // survives while the item and callback stay equal.
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = pure_white_color,
                contentColor = RtaOneTheme.colors.pureWhiteColor,
                border = BorderStroke(0.5.dp, color_white),
                content = { RejectionDocumentCardContent(
                    item = item,
                    onAttachmentsListUpdated = onAttachmentsListUpdated,
                    isActiveCustom = isActiveCustom,
                )() },
            )
        }
    }
}
