/*
 * The three payment outcomes; ordinals follow declaration order, FAILURE first.
 */
package com.cysaria.common.dao

enum class PaymentStatus{
    FAILURE,PENDING,SUCCESS
}
