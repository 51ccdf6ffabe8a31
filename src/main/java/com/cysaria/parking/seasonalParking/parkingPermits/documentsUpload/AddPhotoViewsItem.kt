/*
 * Renders one lazy-list item as an elevated card whose content is built by PhotoCardContent from
 * the same state, sheet opener, view model, arguments and dirty value held here. Implementing the
 * composable function type lets an instance be passed wherever a LazyItemScope item lambda is
 * expected.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.dao.EmirateIdPermitDetailArguments

internal class AddPhotoViewsItem(
    private val viewState: DocumentsState,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val viewModel: DocumentsUploadViewModel,
    private val arguments: EmirateIdPermitDetailArguments,
    private val dirty: Int
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Modifier order matters here: the outer padding puts 8dp above and 20dp below the white
        // rounded fill, while the horizontal padding comes after the background, so it insets the
        // content 16dp inside the fill on each side.
        Card(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(horizontal = 16.dp),
            elevation = 2.dp,
            content = PhotoCardContent(
                viewState,
                openSheet,
                viewModel,
                arguments,
                dirty
            )
        )
    }
}
