package app.auth

/**
 * The body of the grant_type=pkce exchange: the authorization code and the verifier, sent as
 * auth_code and code_verifier.
 */
typealias PkceRequest = TokenExchangeRequest
