package resources

/** util.ComposeSupport under the name ScreenLambda imports. */
typealias ComposeSupport = util.ComposeSupport
