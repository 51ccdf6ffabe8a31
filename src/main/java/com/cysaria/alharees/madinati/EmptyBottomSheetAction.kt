/*
 * Singleton bottom-sheet callback that performs no work when invoked.
 */
package com.cysaria.alharees.madinati

object EmptyBottomSheetAction : () -> Unit {
    override fun invoke() {
    }
}
