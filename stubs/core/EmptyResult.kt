// The same Unit stand-in as results.EmptyResult, under the name ScreenLambda imports.
package core

typealias EmptyResult = results.EmptyResult
