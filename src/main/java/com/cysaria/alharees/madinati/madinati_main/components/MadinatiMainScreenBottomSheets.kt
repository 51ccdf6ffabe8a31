/*
 * Lists the bottom sheets the main screen can show: five are singleton objects with no data, while
 * two carry a payload, either a pager state or a draft-deletion model.
 */
package com.cysaria.alharees.madinati.madinati_main.components

import androidx.compose.foundation.pager.PagerState
import com.cysaria.alharees.data.DraftDeleteConfirmationModel

/**
 * Because the class is sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed class MadinatiMainScreenBottomSheets {
    object CountryCode : MadinatiMainScreenBottomSheets()
    object InfoBottomSheetScreen : MadinatiMainScreenBottomSheets()
    object LookUpBottomSheet : MadinatiMainScreenBottomSheets()
    object NotAllowedBottomSheet : MadinatiMainScreenBottomSheets()
    object MapBottonSheet : MadinatiMainScreenBottomSheets()
    data class DraftSuccessBottomSheet(
        val pagerState: PagerState
    ) : MadinatiMainScreenBottomSheets()
    data class DeleteConfirmationBottomSheet(
        val data: DraftDeleteConfirmationModel
    ) : MadinatiMainScreenBottomSheets()

}
