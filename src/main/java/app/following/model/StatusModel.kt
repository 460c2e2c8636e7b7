package app.following.model

import d.i.g.r.b

/**
 * Counters and last_modify_name_time are non-null, but every field from coins onward is nullable,
 * so readers must handle null.
 */
data class StatusModel(
    @field:b("like_unread")
    var like_unread: Int,

    @field:b("comment_unread")
    var comment_unread: Int,

    @field:b("mention_unread")
    var mention_unread: Int,

    /**
     * 上次修改用户名的时间
     */
    @field:b("last_modify_name_time")
    var last_modify_name_time: Long,

    /**
     * 金币
     */
    @field:b("coins")
    var coins:Int?,

    @field:b("sessions")
    var sessions:List<String>?,

    @field:b("cll")
    var cll: List<Int>?,

    @field:b("eg1")
    var eg1: List<Int>?,

    @field:b("eg2")
    var eg2: List<Int>?,

    @field:b("wv")
    var wv: List<Int>?,

    @field:b("sv")
    var sv: List<Int>?,

    @field:b("join_competition")
    var join_competition: Boolean?,

    @field:b("share_competition")
    var share_competition: Boolean?,

    @field:b("imported")
    var imported: List<Int>?
)
