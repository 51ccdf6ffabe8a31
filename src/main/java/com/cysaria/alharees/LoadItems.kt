/*
 * Pushes Data.items into the model's itemsList flow through a suspending emit.
 */
package com.cysaria.alharees

import com.cysaria.alharees.data.Data

class LoadItems(private val model: AlHareesViewModel) {
    suspend fun run() {
        model.itemsList.emit(Data.items)
    }
}
