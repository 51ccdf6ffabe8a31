/*
 * Suspends while collecting a string flow, storing each value as the model's user name.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.Flow

class CollectUserName(val flow: Flow<String>, val model: AlHareesViewModel) {
    suspend fun run() {
        flow.collect(UserNameCollector(model))
    }
}
