package com.cysaria.alharees.data

/**
 * One entry of an Al Harees lookup (agency, department, section or place of complaint): the
 * screens show its name and pass its numeric id as the parent of the next level's lookup.
 */
data class LookUpHareesResponseItem(
    val id: Int = 0,
    val name: String = ""
)
