/*
 * Stores the issue type chosen in a bottom sheet on the screen-state builder.
 */
package com.cysaria.alharees.madinati

internal class BottomSheetIssueTypeUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.selectedIssueType = value
    }
}
