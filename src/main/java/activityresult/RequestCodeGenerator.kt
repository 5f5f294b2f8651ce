/*
 * Produces random request codes of 65536 or more, through one shared DEFAULT instance.
 */
package activityresult

import kotlin.random.Random

class RequestCodeGenerator private constructor() : Function0<Int> {
    // Random request code in [65536, Int.MAX_VALUE]
    override fun invoke(): Int {
        val A = 65536
        // The bound is 2147418112, so nextInt returns 0..2147418111, and adding 65536 gives at
        // most 2147483647 without overflow.
        return A + Random.nextInt(Int.MAX_VALUE - A + 1)
    }

    companion object {
        val DEFAULT: Function0<Int> = RequestCodeGenerator()
    }
}
