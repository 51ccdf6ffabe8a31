/*
 * Flow collector that overwrites the model's user name with each received value, so the latest one
 * wins.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.FlowCollector

class UserNameCollector(private val model: AlHareesViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.userName = value
    }
}
