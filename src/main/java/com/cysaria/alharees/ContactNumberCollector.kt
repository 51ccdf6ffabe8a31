/*
 * Flow collector that overwrites the model's contact number with each received value, so the
 * latest emission wins.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.FlowCollector

class ContactNumberCollector(private val model: AlHareesViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.contactNumber = value
    }
}
