package com.cysaria.parking.addVehicle.permit
