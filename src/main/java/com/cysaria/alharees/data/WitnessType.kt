/*
 * Names the three witness slots, and WitnessModel defaults to First.
 */
package com.cysaria.alharees.data

enum class WitnessType{
    First,
    Second,
    Third
}
