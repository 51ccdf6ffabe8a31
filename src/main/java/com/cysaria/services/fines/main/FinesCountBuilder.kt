/*
 * Stores a fines count response in the builder, for FinesCountCollector to apply on success.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.dao.GetFinesCountResponse

internal class FinesCountBuilder(private val response: GetFinesCountResponse) :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.finesCount = response
    }
}
