// Stands in for androidx.compose.foundation.lazy.layout.IntervalList.Interval: a = startIndex.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package t

import androidx.compose.foundation.lazy.layout.IntervalList

typealias h_2 = IntervalList.Interval<*>

val IntervalList.Interval<*>.a: Int get() = startIndex
