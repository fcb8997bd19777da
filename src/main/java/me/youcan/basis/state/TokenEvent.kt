package me.youcan.basis.state

/**
 * EventBus event: the server refused the login token (signed in elsewhere or expired).
 */
class TokenEvent
