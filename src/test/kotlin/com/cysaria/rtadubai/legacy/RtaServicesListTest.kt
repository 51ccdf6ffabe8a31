/*
 * Builds service-directory answers as JSON by hand and checks the groups that RTAServices_Entity
 * builds from them. The tests expect services sharing a group ID to fall into one group, with
 * groups in order of first appearance. They also expect a service that lacks one field to be
 * dropped.
 */
package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.rta_services.RTAServices_Entity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** RTA services (older app's menu): the service directory's answer becomes the groups the menu lists. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class RtaServicesListTest {

    /**
     * Fills all eight fields of one service. The group ID is the trimmed, lower-cased group name,
     * so "Licensing" and "LICENSING" both get the ID "licensing" while their English group names
     * differ.
     */
    private fun service(id: String, name: String, group: String) = JSONObject()
        .put("serviceID", id).put("serviceName_EN", name).put("serviceName_AR", "خدمة $id")
        .put("serviceDescription_EN", "About $name").put("serviceDescription_AR", "وصف $id")
        .put("serviceGroupID", group.trim().lowercase()).put("serviceGroupName_EN", group).put("serviceGroupName_AR", "مجموعة")

    /**
     * Nests the services as Envelope, Body, iDosService_Response, services, service and returns
     * the JSON string, the form the entity's constructor takes.
     */
    private fun answer(vararg services: JSONObject) = JSONObject().put("Envelope", JSONObject().put("Body",
        JSONObject().put("iDosService_Response", JSONObject().put("services",
            JSONObject().put("service", JSONArray(services.toList())))))).toString()

    @Test
    fun servicesAreGroupedByGroupNameWhateverItsCase() {
        // Services 1 and 3 share the ID "licensing" with service 2 between them, so grouping
        // cannot rely on neighbours.
        val entity = RTAServices_Entity(answer(
            service("1", "Renew licence", "Licensing"),
            service("2", "Pay fines", "Vehicles"),
            service("3", "Replace licence", "LICENSING")))
        val groups = entity.groupServices
        // Expects two groups, with the first named by its first service's spelling rather than
        // "LICENSING".
        assertEquals(listOf("Licensing", "Vehicles"), groups.map { it.name })
        // Both licensing services land in the first group, in answer order.
        assertEquals(listOf("Renew licence", "Replace licence"), groups[0].getService_entities().map { it.name })
    }

    @Test
    fun aServiceWithoutAllItsFieldsIsLeftOut() {
        // A valid service with only serviceDescription_AR removed.
        val broken = service("2", "Pay fines", "Vehicles").apply { remove("serviceDescription_AR") }
        val entity = RTAServices_Entity(answer(service("1", "Renew licence", "Licensing"), broken))
        // Vehicles had no other service, so the whole group disappears.
        assertEquals(listOf("Licensing"), entity.groupServices.map { it.name })
    }
}
