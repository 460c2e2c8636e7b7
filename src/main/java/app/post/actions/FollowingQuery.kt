package app.post.actions

import app.algorithm.dao.FollowingEntity
import com.milerix.app.box.Following
import io.objectbox.kotlin.query
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

/**
 * Builds a query over the box that stores Following records.
 */
fun Following.query(block: QueryBuilder<Following>.() -> Unit): Query<Following> = FollowingEntity.box.query(block)
