/*
 * Copies the camera-moving flag given at construction into builder.mapMoving and changes nothing
 * else.
 */
package com.cysaria.alharees.madinati

class IsCameraMovingBuilder(private val cameraMoving: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.mapMoving =
            (cameraMoving)
    }
}
