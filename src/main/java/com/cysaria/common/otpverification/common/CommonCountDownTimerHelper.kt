/*
 * Counts down from totalTime in one-second steps and exposes mm:ss text plus a running flag. The
 * Android timer writes _timeLeft on each tick, timerText formats it, and finishing or resetting
 * restores totalTime.
 */
package com.cysaria.common.otpverification.common

import android.os.CountDownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CommonCountDownTimerHelper(
    private val totalTime: Long,
    coroutineScope: CoroutineScope
) {

    companion object {
        private const val COUNTDOWN_INTERVAL = 1 * 1000L
        private const val FORMAT = "%02d:%02d"
    }

    private var countDownTimer: CountDownTimer? = null

    private val _timeLeft = MutableStateFlow(totalTime)

    /**
     * Keeps collecting for 5 s after the last subscriber leaves; before the first emission it
     * shows the formatted totalTime.
     */
    val timerText: StateFlow<String> = _timeLeft.map { timeLeft ->
        timeFormat(timeLeft)
    }.stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = timeFormat(totalTime)
    )

    private val _isTimerRunning = MutableStateFlow(false)
    val isTimerRunning = _isTimerRunning.asStateFlow()

    fun startCountDownTimer() {
        // This guard stops a second timer from starting while one is already running.
        if (_isTimerRunning.value) return
        _isTimerRunning.value = true
        // Starts from the current remaining time; after onFinish or reset this is totalTime, so
        // each run is full length.
        val initialTime = _timeLeft.value

        countDownTimer = object : CountDownTimer(initialTime, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                _timeLeft.value = millisUntilFinished
            }

            override fun onFinish() {
                _isTimerRunning.value = false
                _timeLeft.value = totalTime
            }
        }.start()
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        _isTimerRunning.value = false
    }

    fun resetCountDownTimer() {
        stopCountDownTimer()
        _timeLeft.value = totalTime
    }

    private fun timeFormat(millis: Long): String {
        // Format the milliseconds into minutes and seconds
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        // Minutes and seconds are taken modulo 60, e.g. 125000 ms gives 2 and 5, so "02:05";
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, FORMAT, minutes % 60, seconds % 60)
    }
}
