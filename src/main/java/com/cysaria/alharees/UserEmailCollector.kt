/*
 * Flow collector that overwrites the model's user email with each received value, so the latest
 * one wins.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.FlowCollector

class UserEmailCollector(private val model: AlHareesViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.userEmail = value
    }
}
