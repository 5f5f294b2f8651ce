// Stands in for material3's SheetState under its obfuscated name.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package E

typealias L0_2 = androidx.compose.material3.SheetState
