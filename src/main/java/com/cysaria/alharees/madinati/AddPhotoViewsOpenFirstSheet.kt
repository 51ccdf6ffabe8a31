/*
 * Click handler that asks the given opener to show the image picker bottom sheet keyed "first".
 */
package com.cysaria.alharees.madinati

internal class AddPhotoViewsOpenFirstSheet(
    private val viewState: MadinatiMainScreenState,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The loading flag is read on each click, so clicks made while loading open nothing.
        if (!viewState.isLoading) {
            openSheet(
                MadinaTiMainScreenBottomSheetScreen.ImagePickerBottomSheet(
                    "first"
                )
            )
        }
    }
}
