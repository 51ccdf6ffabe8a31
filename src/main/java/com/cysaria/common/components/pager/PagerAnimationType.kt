/*
 * Declares a closed set of four animation kinds for callers to choose between.
 */
package com.cysaria.common.components.pager

enum class PagerAnimationType { Fade, Zoom, Cube, Stack }
