package com.cysaria.rtadubai.MainDashboard;

/**
 * The dashboard's refresh requests, one for each service whose answer fills a tile: MainDashboardFragment records
 * each request it sends as a RefreshEntity with one of these and marks it finished when the answer comes.
 */
public enum RTA_Services {
    NOL_NEAREST,
    NOL_BALANCE,
    GET_USER_REGISTERED_CARDS,
    GET_USER_TRAFFIC_FILE,
    PARKING_VEHICLES,
    PARKING_ACTIVE_TICKETS,
    PARKING_BALANCE,
    SALIK_BALANCE,
    DRIVER_LICENCE,
    VEHICLE_FINES,
    VEHICLE_REGISTERATION
}
