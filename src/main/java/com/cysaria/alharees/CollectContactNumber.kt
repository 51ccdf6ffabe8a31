/*
 * Suspends while collecting a string flow, storing each emitted value as the model's contact
 * number.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.Flow

class CollectContactNumber(
    private val flow: Flow<String>,
    private val model: AlHareesViewModel
) {
    suspend fun run() {
        flow.collect(ContactNumberCollector(model))
    }
}
