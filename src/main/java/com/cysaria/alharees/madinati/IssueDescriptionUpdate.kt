/*
 * Stores the typed issue description on the screen-state builder, replacing any earlier text.
 */
package com.cysaria.alharees.madinati

internal class IssueDescriptionUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.issueDescription = value
    }
}
