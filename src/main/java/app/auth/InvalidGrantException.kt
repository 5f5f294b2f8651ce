package app.auth

/**
 * The server rejected the grant (a used or revoked refresh token); the message is the response body.
 */
class InvalidGrantException(message: String) : Exception(message)
