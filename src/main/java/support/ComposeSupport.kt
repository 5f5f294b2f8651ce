package support

/** util.ComposeSupport under the name the device-admin receiver imports. */
typealias ComposeSupport = util.ComposeSupport
