// PLACEHOLDER owner=screens (stands for ui/SectionContent.kt while that file is excluded)
package ui

import android.content.Context
import androidx.compose.runtime.Composable

@Composable
fun SectionContent(context: Context, sectionIndex: Int) {}
