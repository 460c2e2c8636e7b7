package app.post.images

/**
 * The premium gate ByteApplication registers with BaseView at start. The checks themselves are the
 * Context extensions in VipGuard.kt (checkUser, checkVipObservable, checkVipVerifyObservable).
 */
object VipGuard
