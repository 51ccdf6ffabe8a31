/*
 * A callback that does nothing when invoked and changes no state.
 */
package com.cysaria.docs

private object OpenErrorSheetSecond : () -> Unit {
    override fun invoke() {}
}
