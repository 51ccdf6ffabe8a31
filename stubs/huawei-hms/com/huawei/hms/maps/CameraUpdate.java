// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

/** A camera move: from the current position to the one this gives. */
public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current);
    }

    private final Move move;

    CameraUpdate(Move move) { this.move = move; }

    CameraPosition applyTo(CameraPosition current) { return move.apply(current); }
}
