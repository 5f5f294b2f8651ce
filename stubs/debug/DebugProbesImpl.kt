// Stand-in for kotlinx.coroutines.debug.internal.DebugProbesImpl, internal to kotlinx-coroutines (and
// never installed by the app). Only what HttpConfigBlock kind 4 calls: b(owner), the check whether a
// captured coroutine has finished (the library's private CoroutineOwner.isFinished: its Job is complete),
// on a plain owner that holds the coroutine's context.
package debug

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object DebugProbesImpl {
    class CoroutineOwner(val context: CoroutineContext?)

    @JvmStatic
    fun b(owner: CoroutineOwner?): Boolean {
        val job = owner!!.context?.get(Job) ?: return false
        return job.isCompleted
    }
}
