/*
 * Lists every bottom sheet the guest fines screen can show. PickerSheet and ErrorBottomSheet carry
 * data, while the other three variants are singleton objects with no data.
 */
package com.cysaria.services.fines.guest

sealed class GuestModeBottomSheet {
    data class PickerSheet(
        val list: List<String> = emptyList(),
        val type:String="",
        val sheetTitle: String = "",
    ) : GuestModeBottomSheet()

    object TfnInfoSheet : GuestModeBottomSheet()
    /**
     * An empty message makes the sheet content show a default server-error label instead.
     */
    data class ErrorBottomSheet(val message: String) : GuestModeBottomSheet()
    object WebViewInfoSheet : GuestModeBottomSheet()
    object FineNotFound : GuestModeBottomSheet()
}
