/*
 * Sets both error-sheet flags to null, which differs from the false values the error-parsing
 * updates write.
 */
package com.cysaria.vldl.common.courier

object ResetRemoteErrorStateUpdate  : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        builder.isRemoteErrorSheetVisible = null
        builder.isFieldsUpdateErrorSheetVisible = null
    }
}
