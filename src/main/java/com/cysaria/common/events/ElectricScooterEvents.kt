/*
 * Single key for toggling the terms and conditions checkbox.
 */
package com.cysaria.common.events

enum class ElectricScooterEvents {
    CheckBoxTandC
}
