/*
 * Suspends while collecting a string flow, storing each emitted value as the model's last name.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.Flow

class CollectUserLastName(private val flow: Flow<String>, private val model: AlHareesViewModel) {
    suspend fun run() {
        flow.collect(UserLastNameCollector(model))
    }
}
