/*
 * Singleton step that sets huaweiMapMove to true; this step never clears it.
 */
package com.cysaria.alharees.madinati

object MoveMarkerBasedOnSearchBuilder: (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.huaweiMapMove = true
    }
}
