/*
 * Suspends while collecting a string flow, storing each emitted value as the model's user email.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.Flow

class CollectUserEmail(private val flow: Flow<String>, private val model: AlHareesViewModel) {
    suspend fun run() {
        flow.collect(UserEmailCollector(model))
    }
}
