/*
 * Replaces the payable, non-payable and black-points fine lists in the builder with empty lists.
 */
package com.cysaria.services.fines.main

internal object ClearFineLists: ( FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.payAbleFinesList = emptyList()
        builder.nonPayableFineList = emptyList()
        builder.blackFineList = emptyList()
    }
}
