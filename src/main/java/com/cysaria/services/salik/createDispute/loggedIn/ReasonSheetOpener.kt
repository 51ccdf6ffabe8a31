/*
 * A no-argument callback that always calls onClickSheet with DisputedSheetType.Reason.
 */
package com.cysaria.services.salik.createDispute.loggedIn

internal class ReasonSheetOpener(
    private val onClickSheet: (DisputedSheetType) -> Unit
) : () -> Unit {
    override fun invoke() = onClickSheet(DisputedSheetType.Reason)
}
