package com.cysaria.alharees.madinati

/**
 * A tap on the reporter's phone code: opens the country-code sheet of the report form, except while
 * a request is running.
 */
internal class ReporterPhoneClickAction(
    private val viewState: MadinatiMainScreenState,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!viewState.isLoading) {
            openSheet(MadinaTiMainScreenBottomSheetScreen.CountryCode("report"))
        }
    }
}
