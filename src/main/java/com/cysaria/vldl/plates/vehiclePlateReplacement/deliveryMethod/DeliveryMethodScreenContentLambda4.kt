/*
 * A shared singleton callback that does nothing when invoked and returns Unit.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

object DeliveryMethodScreenContentLambda4: Function0<Unit> {
    override operator fun invoke() {
    }
}
