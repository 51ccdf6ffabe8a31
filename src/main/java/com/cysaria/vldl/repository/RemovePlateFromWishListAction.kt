/*
 * Asks the repository's service to remove the plate with this id from the wish list.
 */
package com.cysaria.vldl.repository

internal class RemovePlateFromWishListAction(
    private val repository: PlatesRepository,
    private val plateNumberId: String
) {
    suspend operator fun invoke() = repository.service.removeFromWishList(plateNumberId)

}
