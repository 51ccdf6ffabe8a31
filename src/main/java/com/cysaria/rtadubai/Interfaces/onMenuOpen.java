package com.cysaria.rtadubai.Interfaces;

/** Told when the dashboard's side menu opens (true) or closes (false). */
public interface onMenuOpen {
    void menuOpen(boolean open);
}
