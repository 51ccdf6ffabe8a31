package com.cysaria.common.dao.vldl.vehicleregistration
