package com.cysaria.rtadubai.Interfaces;

/** Asks the dashboard to show the service page at a position (smoothly or not), or to rebuild its tiles. */
public interface onMenuSelected {
    void menuSelected(int position, Boolean smooth);

    void rebuild_tiles();
}
