/*
 * Parses a JSON service-catalogue response into groups of services. The constructor walks
 * Envelope, Body, iDosService_Response and services down to the service array. It reads eight text
 * fields from each entry into a serviceParsed holder and builds a Service_Entity from the five
 * service fields. It files each service under the group whose English name matches ignoring case,
 * or creates a new group from that entry's group id and names when none matches. The result is
 * kept in groupServices and read through getGroupServices.
 */
package com.cysaria.rtadubai.backend.Entity.rta_services;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RTAServices_Entity {


    /**
     * Groups appear in the order their first service is seen, and services inside a group keep
     * response order.
     */
    ArrayList<GroupService> groupServices = new ArrayList<>();


    /**
     * A missing object on the path throws JSONException out of the constructor, so no partly built
     * object is returned.
     */
    public RTAServices_Entity(String RTAServicesResponse) throws JSONException {
        ArrayList<serviceParsed>  serviceParsedArrList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(RTAServicesResponse);
        JSONObject Envelope = jsonObject.getJSONObject("Envelope");
        JSONObject Body = Envelope.getJSONObject("Body");
        JSONObject iDosService_Response = Body.getJSONObject("iDosService_Response");
        JSONObject services = iDosService_Response.getJSONObject("services");

        // getJSONArray throws if service is not an array, for example when it is a single object.
        JSONArray service = services.getJSONArray("service");
        int len = service.length();
        serviceParsed servicee;

        for (int i = 0; i < len; i++) {

            Log.d("nax", Integer.toString(i));

            JSONObject serviceJsonItem = service.getJSONObject(i);
            // Reset each pass so that an entry which fails to parse never reuses the previous
            // entry's values.
            servicee = null;
            Boolean isCorrect = true;

            // entries missing any of the fields are skipped
            try {
                servicee = new serviceParsed(serviceJsonItem.getString("serviceID"),
                        serviceJsonItem.getString("serviceName_EN"),
                        serviceJsonItem.getString("serviceName_AR"),
                        serviceJsonItem.getString("serviceDescription_EN"),
                        serviceJsonItem.getString("serviceDescription_AR"),
                        serviceJsonItem.getString("serviceGroupID"),
                        serviceJsonItem.getString("serviceGroupName_EN"),
                        serviceJsonItem.getString("serviceGroupName_AR"));

            } catch (Exception e) {
                isCorrect = false;
            }

            if (isCorrect) {

                // Only the id, names and descriptions go into the entity; the three group fields
                // are used just for grouping below.
                Service_Entity service_entity = new Service_Entity(
                        servicee.getServiceId(),
                        servicee.getServiceName(),
                        servicee.getServiceName_ar(),
                        servicee.getServiceDescription(),
                        servicee.getServiceDescription_ar());

                // services are grouped by their English group name
                Boolean isExist = false;
                // index is read only when isExist is true, so its default of 0 is never used on
                // its own.
                int index = 0;
                for (int ii = 0; ii < groupServices.size(); ii++) {
                    // Example: entries with group names "Licensing" and "LICENSING" share one
                    // group. That group keeps the id and Arabic name of whichever entry came
                    // first, and later group ids are ignored.
                    if (groupServices.get(ii).getName().toLowerCase().equalsIgnoreCase(
                            servicee.getGroupName().toLowerCase()
                    )) {
                        isExist = true;
                        index = ii;
                        break;
                    }
                }

                if (!isExist) {
                    ArrayList<Service_Entity> serviceList = new ArrayList<>();
                    serviceList.add(service_entity);

                    GroupService groupNew = new GroupService(servicee.getGroupId(),
                            servicee.getGroupName(),
                            servicee.getGroupName_ar(),
                            serviceList
                    );

                    groupServices.add(groupNew);
                } else {
                    // Appends straight to the matched group's service_entities list.
                    groupServices.get(index).service_entities.add(service_entity);
                }

            }
        }
    }

    /**
     * Returns the field itself, so a caller that changes the list changes this object's groups.
     */
    public ArrayList<GroupService> getGroupServices() {
        return groupServices;
    }
    public void setGroupServices(ArrayList<GroupService> groupServices) {
        this.groupServices = groupServices;
    }

    /**
     * Non-static inner holder for one entry's eight strings; the constructor builds it and reads
     * it back within the same loop pass.
     */
    class serviceParsed
    {
        String serviceId;
        String serviceName;
        String serviceName_ar;
        String serviceDescription;
        String serviceDescription_ar;
        String groupId;
        String groupName;
        String groupName_ar;

        public serviceParsed(String serviceId, String serviceName, String serviceName_ar,
                             String serviceDescription, String serviceDescription_ar, String groupId, String groupName, String groupName_ar) {
            this.serviceId = serviceId;
            this.serviceName = serviceName;
            this.serviceName_ar = serviceName_ar;
            this.serviceDescription = serviceDescription;
            this.serviceDescription_ar = serviceDescription_ar;
            this.groupId = groupId;
            this.groupName = groupName;
            this.groupName_ar = groupName_ar;
        }

        public String getServiceName_ar() {
            return serviceName_ar;
        }
        public void setServiceName_ar(String serviceName_ar) {
            this.serviceName_ar = serviceName_ar;
        }
        public String getServiceDescription_ar() {
            return serviceDescription_ar;
        }
        public void setServiceDescription_ar(String serviceDescription_ar) {
            this.serviceDescription_ar = serviceDescription_ar;
        }
        public String getGroupName_ar() {
            return groupName_ar;
        }
        public void setGroupName_ar(String groupName_ar) {
            this.groupName_ar = groupName_ar;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceDescription() {
            return serviceDescription;
        }

        public void setServiceDescription(String serviceDescription) {
            this.serviceDescription = serviceDescription;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

    }


}
