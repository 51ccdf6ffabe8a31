/*
 * Callback reporting whether the item at a given position was resized.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.DisabledServices;

public interface Resize_action {

    void item_resized(boolean resized, int itemPosition);
}
