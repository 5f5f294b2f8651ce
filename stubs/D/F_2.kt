// Stands in for ui-graphics' ChildLayerDependenciesTracker (internal): a = tracking on,
// b = the single dependency, c = the old single dependency, d = the dependency set (from the second
// on), e = the old dependency set.
package D

class F_2 {
    @JvmField var a: Boolean = false
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
}
