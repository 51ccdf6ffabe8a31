/*
 * Builder update that clears the issue form: description and issue type become empty, and each of
 * the three image slots loses its file, its size and its name.
 */
package com.cysaria.alharees.madinati

internal object ResetViewsUpdate : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.issueDescription = ""
        builder.selectedIssueType = ""
        builder.firstImage = null
        builder.secondImage = null
        builder.thirdImage = null

        builder.firstImageSize = 0.0
        builder.secondImageSize = 0.0
        builder.thirdImageSize = 0.0
        builder.firstImageFullName = ""
        builder.secondImageFullName = ""
        builder.thirdImageFullName = ""


    }
}
