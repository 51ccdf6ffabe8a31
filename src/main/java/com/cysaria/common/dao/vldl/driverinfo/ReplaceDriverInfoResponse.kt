package com.cysaria.common.dao.vldl.driverinfo
