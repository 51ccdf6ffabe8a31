package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A passenger type of the nol card personalisation (individual, school, employee, student), as the steps hand it on. */
public class Nol_ui_PASSENGER {
}
