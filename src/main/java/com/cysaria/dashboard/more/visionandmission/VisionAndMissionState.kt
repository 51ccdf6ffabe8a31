package com.cysaria.dashboard.more.visionandmission

import com.cysaria.dashboard.more.data.VisionAndMissionItemData

class VisionAndMissionState(
    var visionAndMissionList: List<VisionAndMissionItemData> = emptyList()
) {
    /**
     * Copies this state into a Builder, applies block to it, and returns a new instance.
     */
    inline fun build(block: Builder.() -> Unit): VisionAndMissionState = Builder(this).apply(block).build()

    class Builder(state: VisionAndMissionState) {
        // Starts from the current list, so a block that leaves it alone keeps the existing value.
        var visionAndMissionList = state.visionAndMissionList

        /**
         * Builds a new [VisionAndMissionState] with the changes made via [Builder].
         * @return a new [VisionAndMissionState] with the changes made via [Builder].
         */
        fun build(): VisionAndMissionState {
            return VisionAndMissionState(
                visionAndMissionList = visionAndMissionList
            )
        }
    }
}
