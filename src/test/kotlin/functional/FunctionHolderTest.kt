/*
 * Checks that FunctionHolder takes a serializable lambda and gives it back through function, but
 * throws ClassCastException when given RequestCodeGenerator.DEFAULT.
 */
package functional

import activityresult.RequestCodeGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FunctionHolderTest {
    @Test
    fun holdsACompiledLambdaAndRefusesOtherFunctions() {
        val holder = FunctionHolder(@JvmSerializableLambda { "held" })
        @Suppress("UNCHECKED_CAST")
        assertEquals("held", (holder.function as () -> Any?)())
        assertThrows(ClassCastException::class.java) { FunctionHolder(RequestCodeGenerator.DEFAULT) }
    }
}
