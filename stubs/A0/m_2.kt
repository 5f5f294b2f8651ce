// Stands in for ui-unit's TextUnit statics (obfuscated A0.m_2): c(textUnit) = its value.
package A0

import runtime.Packed

object m_2 {
    fun c(textUnit: Long): Float = Packed.textUnitValue(textUnit)
}
