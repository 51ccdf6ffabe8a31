/*
 * Two recharge methods: Recharge_By_Card and Recharge_Online.
 */
package com.cysaria.services.utils

enum class RechargeMethod {
    Recharge_By_Card,
    Recharge_Online
}
