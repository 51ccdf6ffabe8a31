/*
 * Flow collector that overwrites the model's last name with each received value, so the latest
 * emission is kept.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.FlowCollector

class UserLastNameCollector(private val model: AlHareesViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.userLastName = value
    }
}
