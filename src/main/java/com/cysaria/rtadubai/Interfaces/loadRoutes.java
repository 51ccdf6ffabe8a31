package com.cysaria.rtadubai.Interfaces;

/** Asked by the navigator's search for the routes from the start to the chosen place (its name and category). */
public interface loadRoutes {
    void loadRoutes(double start_lat, double end_lat, double start_long, double end_long, String full_name, String cat);
}
