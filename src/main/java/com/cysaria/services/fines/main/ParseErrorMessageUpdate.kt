/*
 * Makes the remote error visible and stores the entity's error message as the displayed error
 * text.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.network.ErrorEntity

internal class ParseErrorMessageUpdate(
    private val errorEntity: ErrorEntity
) : ( FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.showRemoteErrorApi = true
        builder.errorApi = errorEntity.errorMessage

    }
}
