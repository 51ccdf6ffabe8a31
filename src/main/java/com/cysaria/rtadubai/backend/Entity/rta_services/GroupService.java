package com.cysaria.rtadubai.backend.Entity.rta_services;

import java.util.ArrayList;

/** A group of the RTA services list: its id, English and Arabic name, and its services. */
public class GroupService {
    private String id;
    private String name;
    private String name_ar;
    ArrayList<Service_Entity> service_entities;

    public GroupService(String id, String name, String name_ar, ArrayList<Service_Entity> service_entities) {
        this.id = id;
        this.name = name;
        this.name_ar = name_ar;
        this.service_entities = service_entities;
    }

    public String getName() {
        return name;
    }

    public String getName_ar() {
        return name_ar;
    }

    public ArrayList<Service_Entity> getService_entities() {
        return service_entities;
    }
}
