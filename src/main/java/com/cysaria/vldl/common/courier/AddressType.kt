/*
 * Lists four address kinds; the declaration order sets each constant's ordinal.
 */
package com.cysaria.vldl.common.courier

enum class AddressType {
    Apartment,
    Villa,
    Office,
    Hotel,
}
