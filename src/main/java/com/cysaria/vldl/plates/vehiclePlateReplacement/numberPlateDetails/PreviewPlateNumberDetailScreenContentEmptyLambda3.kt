/*
 * Private singleton callback that accepts a list of AttachmentInfo, ignores it and returns Unit
 * with no effect.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import com.cysaria.common.components.document.AttachmentInfo

private object PreviewPlateNumberDetailScreenContentEmptyLambda3: Function1<List<AttachmentInfo>, Unit> {
    override fun invoke(it: List<AttachmentInfo>) = Unit
}
