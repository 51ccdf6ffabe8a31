package com.cysaria.common.events

// Define an enum class to hold the events
enum class MoreScreenEventKeys {
}
