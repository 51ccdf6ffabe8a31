/*
 * Declares four constants, one per document category, with no fields or methods.
 */
package com.cysaria.docs.data

enum class NoRecord {
    License,
    Vehicle,
    Parking,
    Plate
}
