package app.post.actions

import app.api.DocumentToPost
import app.api.KeyedCache
import app.api.NoOpConsumer
import app.event.PostUpdated
import app.event.post.MissingPosts
import app.flow.collectionRef
import app.flow.documentObservable
import app.flow.isNotFound
import app.flow.toApiError
import app.model.topic.PostModel
import app.request.CacheBackedRequest

/**
 * Загружает пост по id
 * @property id String id поста
 */
class PostLoader(val id: String) : CacheBackedRequest<PostModel>(KeyedCache("posts", id, PostModel::class.java,)) {
    /**
     * Reads one post document from the posts collection; results are cached under the posts key
     * with this id.
     */
    override fun action() = collectionRef("posts")
        // Получаем ссылку на пост по id
        .document(id)

        // Асинхронно получаем документ поста
        .documentObservable()

        // Превращаем результат в поток
        .toObservable()

        // Парсим пост в итоговую модель
        .flatMap(DocumentToPost)

        // Обработчик записи в кэш (кэш здесь не задан)
        .doOnNext(NoOpConsumer<PostModel>(null))

        .doOnError {
            // Если пост не найден, сообщаем об этом
            if (it.toApiError().isNotFound()) {
                // Only a not-found error reports the id to MissingPosts. doOnError does not
                // consume errors, so every error still reaches subscribers.
                MissingPosts.onNotFound(id)
            }
        }

    /**
     * Each loaded post produces exactly one PostUpdated event.
     */
    override fun itemsOf(data: PostModel) = listOf(
        PostUpdated(data)
    )
}
