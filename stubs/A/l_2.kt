// Stands in for foundation's ClickCounter (internal) of the text selection gestures:
// c = click count, d = the ViewConfiguration, e = the previous down change.
package A

class l_2(@JvmField var d: Any?) {
    @JvmField var c: Int = 0
    @JvmField var e: Any? = null
}
