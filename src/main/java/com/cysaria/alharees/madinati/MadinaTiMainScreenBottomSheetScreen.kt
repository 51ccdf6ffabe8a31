/*
 * Defines the closed set of bottom sheets the main screen can show. Variants that need an argument
 * are data classes carrying a key, type or confirmation model, and the rest are singleton objects,
 * so a `when` over this type can be exhaustive without an else branch.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.data.DraftDeleteConfirmationModel

sealed class MadinaTiMainScreenBottomSheetScreen(){
    data class LookUpBottomSheet(val key : String) : MadinaTiMainScreenBottomSheetScreen()
    data class CountryCode(val key: String) : MadinaTiMainScreenBottomSheetScreen()
    object InfoBottomSheetScreen : MadinaTiMainScreenBottomSheetScreen()
    data class ImagePickerBottomSheet(val type:String) : MadinaTiMainScreenBottomSheetScreen()
    /**
     * Carries the whole confirmation model, so the sheet gets its content directly rather than
     * looking it up by key.
     */
    data class DeleteConfirmationBottomSheet(val data: DraftDeleteConfirmationModel) : MadinaTiMainScreenBottomSheetScreen()
    object ErrorBottomSheet : MadinaTiMainScreenBottomSheetScreen()
    object DraftSuccessBottomSheet : MadinaTiMainScreenBottomSheetScreen()
    data class GoogleMap(val key: String) : MadinaTiMainScreenBottomSheetScreen()

}
