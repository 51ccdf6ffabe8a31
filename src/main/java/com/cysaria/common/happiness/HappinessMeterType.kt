/*
 * Lists the three happiness meter variants; HappinessMeterData defaults to WITH_MICROAPP.
 */
package com.cysaria.common.happiness

enum class HappinessMeterType {
    TRANSACTION,
    WITH_MICROAPP,
    WITHOUT_MICROAPP
}
