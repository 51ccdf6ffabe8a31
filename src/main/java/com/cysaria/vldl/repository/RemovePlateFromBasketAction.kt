/*
 * Asks the repository's service to remove the plate with this id from the basket.
 */
package com.cysaria.vldl.repository

internal class RemovePlateFromBasketAction(
    private val repository: PlatesRepository,
    private val plateNumberId: String
) {
    suspend operator fun invoke() = repository.service.removeFromBasket(plateNumberId)

}
