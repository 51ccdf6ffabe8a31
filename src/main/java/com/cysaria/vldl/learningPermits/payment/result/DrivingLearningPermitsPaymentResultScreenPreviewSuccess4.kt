package com.cysaria.vldl.learningPermits.payment.result
