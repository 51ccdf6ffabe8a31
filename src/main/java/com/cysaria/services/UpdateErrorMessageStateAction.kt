/*
 * A builder action that writes its stored message into the errorApi field.
 */
package com.cysaria.services

internal class UpdateErrorMessageStateAction(
    private val errorMessage: String
) : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        builder.apply {
            errorApi = errorMessage
        }
    }

}
