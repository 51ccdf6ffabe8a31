// Stand-in for the Charles HTTP library (com.elterix.charles), which no registry serves: its dispatcher runs
// the SDK's request tasks off the caller's thread, on a shared pool.
package com.elterix.charles

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CharlesDispatcher private constructor(private val executor: ExecutorService) {

    fun execute(task: Runnable) {
        executor.execute(task)
    }

    companion object {
        private val shared by lazy {
            CharlesDispatcher(Executors.newCachedThreadPool { runnable ->
                Thread(runnable, "charles-dispatcher").apply { isDaemon = true }
            })
        }

        @JvmStatic
        fun getDispatcher(): CharlesDispatcher = shared
    }
}
