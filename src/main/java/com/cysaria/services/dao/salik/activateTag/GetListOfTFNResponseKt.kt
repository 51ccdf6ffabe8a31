/*
 * Provides a canned JSON reply for the traffic file number list, and @file:JvmName makes Java
 * callers reach it through a class named GetListOfTFNResponseKt.
 */
@file:JvmName("GetListOfTFNResponseKt")

package com.cysaria.services.dao.salik.activateTag

/**
 * Matches the keys GetListOfTFNResponse reads: a result holding three tfnlist entries, each with
 * trafficFileEmirate and trafficFileNumber, plus responseCode and responseDescription.
 */
val mockTfnListResponse =
    "{\n" +
            "  \"result\": {\n" +
            "    \"tfnlist\": [\n" +
            "      {\n" +
            "        \"trafficFileEmirate\": 1,\n" +
            "        \"trafficFileNumber\": 10438945\n" +
            "      },\n" +
            "      {\n" +
            "        \"trafficFileEmirate\": 2,\n" +
            "        \"trafficFileNumber\": 3070302851\n" +
            "      },\n" +
            "      {\n" +
            "        \"trafficFileEmirate\": 3,\n" +
            "        \"trafficFileNumber\": 3070086655\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"responseCode\": \"71_0\",\n" +
            "  \"responseDescription\": \"Success\"\n" +
            "}"
