/*
 * Names the closed set of bottom sheets that can be shown, so a when over them can cover every
 * case without an else branch.
 */
package com.cysaria.alharees

import com.cysaria.alharees.data.AlHareesLookUpType
import com.cysaria.alharees.data.LookUpHareesResponseItem

sealed class AlHareesBottomSheetScreen {
    object CodeCountryBottomSheetScreen : AlHareesBottomSheetScreen()
    data class ImagePickerBottomSheet(val type: String) : AlHareesBottomSheetScreen()
    object WelcomeBottomSheetScreen : AlHareesBottomSheetScreen()
    object InfoBottomSheetScreen : AlHareesBottomSheetScreen()
    /**
     * Carries the items to list and the lookup type they belong to.
     */
    data class LookUpBottomSheet(
        val list: List<LookUpHareesResponseItem>,
        val type: AlHareesLookUpType
    ) :
        AlHareesBottomSheetScreen()

    object ErrorBottomSheet : AlHareesBottomSheetScreen()
}
