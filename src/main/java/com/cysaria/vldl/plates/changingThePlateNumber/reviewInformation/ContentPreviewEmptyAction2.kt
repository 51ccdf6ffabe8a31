/*
 * A do-nothing callback; as an object, one instance is shared.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

private object ContentPreviewEmptyAction2 : () -> Unit {
    override fun invoke() {}
}
