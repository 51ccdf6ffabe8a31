/*
 * Enumerates four fee categories: premium, same-day, standard and international.
 */
package com.cysaria.common.dao.courier

enum class FeeType {
    PREMIUM, SAME_DAY, STANDARD, INTERNATIONAL
}
