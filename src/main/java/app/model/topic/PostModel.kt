/*
 * A post record read through Gson, with a default for every field. Because the class has a
 * no-argument constructor, Gson runs these initializers, and any key missing from the input keeps
 * its default. The body specific to each type sits in the untyped data map, while counts, topics,
 * tags and timestamps sit alongside it. isSynced is always false for a post. Equality covers all
 * fifteen fields.
 */
package app.model.topic

import app.model2.Selectable
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

class PostModel : Selectable {
    @SerializedName("id")
    var id = ""

    @SerializedName("user_id")
    var userId = ""

    /**
     * Defaults to true, so a post read without is_secret is treated as secret.
     */
    @SerializedName("is_secret")
    private var isSecret = true

    /**
     * -1 marks a post whose input had no type.
     */
    @SerializedName("type")
    var type = -1

    /**
     * Raw body whose shape depends on type. Its values stay as whatever the parser produced, until
     * code converts the map into a typed model.
     */
    @SerializedName("data")
    var data = mapOf<String, Any>()

    @SerializedName("topics")
    var topics = listOf<String>()

    @SerializedName("like_count")
    var likeCount = 0

    @SerializedName("comment_count")
    var commentCount = 0

    @SerializedName("at_users")
    private var atUsers = listOf<String>()

    @SerializedName("tags")
    var tags = listOf<PostTagModel>()

    @SerializedName("score")
    private var score = 0


    // 排序时作为辅助参数
    @SerializedName("sort")
    private var sort = 0

    // 用户是否已置顶
    @SerializedName("top")
    var top = 0

    /**
     * A zero Timestamp, the epoch, stands for a missing created time. The same holds for updated
     * below.
     */
    @SerializedName("created")
    var created = Timestamp(0, 0)

    @SerializedName("updated")
    private var updated = Timestamp(0, 0)

    /**
     * A getter with no backing field, so this always reads false.
     */
    override val isSynced: Boolean
        get() = false

    /**
     * The check includes likeCount, commentCount, score, sort, top and updated. The same post
     * fetched again after a like or an edit is therefore unequal, and it hashes differently too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostModel) return false

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (isSecret != other.isSecret) return false
        if (type != other.type) return false
        if (data != other.data) return false
        if (topics != other.topics) return false
        if (likeCount != other.likeCount) return false
        if (commentCount != other.commentCount) return false
        if (atUsers != other.atUsers) return false
        if (tags != other.tags) return false
        if (score != other.score) return false
        if (sort != other.sort) return false
        if (top != other.top) return false
        if (created != other.created) return false
        if (updated != other.updated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        // isSecret is folded in as 1 or 0.
        result = 31 * result + (if (isSecret) 1 else 0)
        result = 31 * result + type
        result = 31 * result + data.hashCode()
        result = 31 * result + topics.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + commentCount
        result = 31 * result + atUsers.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + score
        result = 31 * result + sort
        result = 31 * result + top
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostModel(id=$id, user_id=$userId, is_secret=$isSecret, type=$type, data=$data, topics=$topics, like_count=$likeCount, comment_count=$commentCount, at_users=$atUsers, tags=$tags, score=$score, sort=$sort, top=$top, created=$created, updated=$updated)"
    }

}
