package com.cysaria.forgotPassword
