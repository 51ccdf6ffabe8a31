/*
 * Singleton no-argument action whose call does nothing and returns Unit.
 */
package com.cysaria.vldl.drivinglicense

private object MainRenewContentEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
