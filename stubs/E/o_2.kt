// Stands in for androidx.compose.material3.ColorScheme under its obfuscated name E.o_2 (its public
// 36-colour constructor included).
package E

typealias o_2 = androidx.compose.material3.ColorScheme
