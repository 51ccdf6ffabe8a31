package com.cysaria.common.utils
