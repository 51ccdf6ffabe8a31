/*
 * Singleton location callback that performs no work when invoked.
 */
package com.cysaria.alharees.madinati

object EmptyLocationAction : () -> Unit {
    override fun invoke() {
    }
}
