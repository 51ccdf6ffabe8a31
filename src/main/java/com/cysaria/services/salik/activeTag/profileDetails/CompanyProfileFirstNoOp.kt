/*
 * Singleton zero-argument callback whose invocation has no effect and returns Unit.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal object CompanyProfileFirstNoOp : () -> Unit {
    override fun invoke() = Unit
}
