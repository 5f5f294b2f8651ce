// Stands in for androidx.compose.ui.hapticfeedback.HapticFeedbackType.Companion: f = TextHandleMove.
package M

import androidx.compose.ui.hapticfeedback.HapticFeedbackType

object i_2 {
    val f: HapticFeedbackType = HapticFeedbackType.TextHandleMove
}
