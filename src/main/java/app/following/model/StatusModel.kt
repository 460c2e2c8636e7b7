/*
 * Holds the account status that Gson fills from snake_case keys: unread counts for likes, comments
 * and mentions, the time of the last username change, and several optional lists and flags.
 */
package app.following.model

import com.google.gson.annotations.SerializedName

/**
 * The three unread counts and last_modify_name_time are non-null, so callers read them directly.
 * coins, the lists and both competition flags are nullable and must be checked. Every field is var
 * and can change after parsing.
 */
data class StatusModel(
    @field:SerializedName("like_unread")
    var like_unread: Int,

    @field:SerializedName("comment_unread")
    var comment_unread: Int,

    @field:SerializedName("mention_unread")
    var mention_unread: Int,

    /**
     * 上次修改用户名的时间
     */
    @field:SerializedName("last_modify_name_time")
    var last_modify_name_time: Long,

    /**
     * 金币
     */
    @field:SerializedName("coins")
    var coins:Int?,

    @field:SerializedName("sessions")
    var sessions:List<String>?,

    @field:SerializedName("cll")
    var cll: List<Int>?,

    @field:SerializedName("eg1")
    var eg1: List<Int>?,

    @field:SerializedName("eg2")
    var eg2: List<Int>?,

    @field:SerializedName("wv")
    var wv: List<Int>?,

    @field:SerializedName("sv")
    var sv: List<Int>?,

    @field:SerializedName("join_competition")
    var join_competition: Boolean?,

    @field:SerializedName("share_competition")
    var share_competition: Boolean?,

    @field:SerializedName("imported")
    var imported: List<Int>?
)
