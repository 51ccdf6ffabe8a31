/*
 * A shared callback whose invoke does nothing at all.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

private object ContentPreviewEmptyAction4 : () -> Unit {
    override fun invoke() {}
}
