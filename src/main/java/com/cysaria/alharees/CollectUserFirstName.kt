/*
 * Suspends while collecting a string flow, storing each emitted value as the model's first name.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.Flow

class CollectUserFirstName(private val flow: Flow<String>, private val model: AlHareesViewModel) {
    suspend fun run() {
        flow.collect(UserFirstNameCollector(model))
    }
}
