/*
 * On each page, writes its items to the owner's cache only while owner.data is null, then calls
 * storeData.
 */
package app.request

import app.data.DataList

class CacheWriter<T>(
    private val owner: BaseRequest<T>
) : io.reactivex.functions.Consumer<DataList<T>> {
    override fun accept(data: DataList<T>) {
        if (owner.data == null) {
            val content = data.items
            owner.getCache()?.writeList(content)
        }
        owner.storeData(data)
    }
}
