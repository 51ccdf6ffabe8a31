/*
 * Four address kinds: Apartment, Villa, Office and Hotel.
 */
package com.cysaria.common.dao.courier

enum class AddressType {
    Apartment,Villa,Office,Hotel
}
