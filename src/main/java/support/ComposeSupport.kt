// PLACEHOLDER owner=sub
package support

typealias ComposeSupport = util.ComposeSupport
