/*
 * Mutable holder that describes one favorite entry as a pair: a TilesTypes tile and a
 * ServicesTypes sub-service, both null until set.
 */
package com.cysaria.rtadubai.serviceDashboard.favorite.models;

import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;

public class FavoriteModel {

    /**
     * Holds the tile kind as TilesTypes; the ServicesTypes value is kept separately in
     * subServicesType.
     */
    private TilesTypes servicesType;
    private ServicesTypes subServicesType;

    public TilesTypes getServicesType() {
        return servicesType;
    }

    public void setServicesType(TilesTypes servicesType) {
        this.servicesType = servicesType;
    }

    public ServicesTypes getSubServicesType() {
        return subServicesType;
    }

    public void setSubServicesType(ServicesTypes subServicesType) {
        this.subServicesType = subServicesType;
    }
}
