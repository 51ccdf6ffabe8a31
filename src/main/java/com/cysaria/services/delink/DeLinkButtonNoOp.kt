/*
 * Does nothing when invoked, so it can fill a required click callback.
 */
package com.cysaria.services.delink

internal object DeLinkButtonNoOp : () -> Unit {

    override fun invoke() = Unit
}
