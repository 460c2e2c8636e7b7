package lib.product.base.source

/**
 * A request that loads the entries of a list.
 */
typealias DataSource<T> = app.request.BaseRequest<T>
