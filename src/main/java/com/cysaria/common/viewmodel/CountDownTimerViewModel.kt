/*
 * Runs a countdown and keeps its remaining milliseconds and mm:ss text in Compose state. Starting
 * builds an Android CountDownTimer from the remaining time, and each tick updates both values.
 * Finishing or resetting restores the full duration, while stopping only cancels, so the remaining
 * time stays for the next start. Every public call launches its work on viewModelScope.
 */
package com.cysaria.common.viewmodel

import android.os.CountDownTimer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.launch

class CountDownTimerViewModel @Inject constructor() : ViewModel() {
    private var countDownTimer: CountDownTimer? = null
    private var initialTotalTimeInMillis: Long = 0L
    private var timeLeft = mutableLongStateOf(initialTotalTimeInMillis)
    private val countDownInterval = 1000L

    /**
     * This reads timeLeft once at construction, when it holds 0, so the text starts as 00:00.
     * After that it changes only through the writes below.
     */
    val timerText = mutableStateOf(timeLeft.longValue.timeFormat())
    private val isPlaying = mutableStateOf(false)

    // The total duration is taken from the first start only; later starts resume from timeLeft.
    private val initialized = AtomicBoolean(false)

    fun startCountDownTimer(timerMinutes: Int = DEFAULT_TIMER_MINUTES) =
        viewModelScope.launch {
            isPlaying.value = true

            // Only the first start reads timerMinutes, for example 5 becomes 300000 ms. Later
            // starts ignore the argument, even after a reset, because nothing clears initialized.
            if (!initialized.getAndSet(true)) {
                initialTotalTimeInMillis = TimeUnit.MINUTES.toMillis(timerMinutes.toLong())
                timeLeft = mutableLongStateOf(initialTotalTimeInMillis)
            }

            // A new timer starts from the remaining time, so a stop followed by a start resumes
            // where it left off. Any previous timer is cancelled first.
            countDownTimer?.cancel()
            // The timer counts down from whatever time remains, not from the full duration, and
            // ticks every 1000 ms.
            countDownTimer = object : CountDownTimer(timeLeft.longValue, countDownInterval) {
                override fun onTick(currentTimeLeft: Long) {
                    timerText.value = currentTimeLeft.timeFormat()
                    timeLeft.longValue = currentTimeLeft
                }

                override fun onFinish() {
                    // On finish the display shows the full duration again rather than 00:00.
                    timerText.value = initialTotalTimeInMillis.timeFormat()
                    timeLeft.longValue = initialTotalTimeInMillis
                    isPlaying.value = false
                }
            }.start()
        }

    fun stopCountDownTimer() = viewModelScope.launch {
        isPlaying.value = false
        countDownTimer?.cancel()
    }

    fun resetCountDownTimer() = viewModelScope.launch {
        isPlaying.value = false
        countDownTimer?.cancel()
        timerText.value = initialTotalTimeInMillis.timeFormat()
        timeLeft.longValue = initialTotalTimeInMillis
    }

    companion object {
        const val DEFAULT_TIMER_MINUTES = 5
    }
}
