package app.storage

/**
 * 客户端用户登陆和登出状态改变
 */
data class LoginChangedEvent(val loggedIn: Boolean)
