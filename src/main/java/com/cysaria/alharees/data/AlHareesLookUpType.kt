/*
 * Kinds of lookup lists, from agencies through complaint places and complainer types.
 */
package com.cysaria.alharees.data

enum class AlHareesLookUpType() {
    Agency,
    Department,
    Section,
    ComplaintPlace,
    ComplainerType
}
