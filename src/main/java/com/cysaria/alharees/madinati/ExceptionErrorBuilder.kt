/*
 * Singleton step that overwrites errorApi with the fixed text "Exception".
 */
package com.cysaria.alharees.madinati

object ExceptionErrorBuilder : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.errorApi = "Exception"
    }
}
