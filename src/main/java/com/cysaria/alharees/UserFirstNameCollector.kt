/*
 * Flow collector that overwrites the model's first name with each received value, so the latest
 * emission is kept.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.FlowCollector

class UserFirstNameCollector(private val model: AlHareesViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.userFirstName = value
    }
}
