/*
 * Three possible result values: pending, passed or failed, declared in that order.
 */
package com.cysaria.services.common

enum class EScooterResultTypes(){
    PENDING,PASSED,FAILED
}
