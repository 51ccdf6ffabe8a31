/*
 * Single callback with no arguments and no result.
 */
package com.cysaria.rtadubai.Interfaces;

public interface PullToRefreshDelegate {
    void refresh();
}
