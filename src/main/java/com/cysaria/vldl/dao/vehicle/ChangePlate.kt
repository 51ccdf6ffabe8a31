/*
 * Two-constant enum; YES has ordinal 0 and NO has ordinal 1.
 */
package com.cysaria.vldl.dao.vehicle

enum class ChangePlate {
    YES,
    NO
}
