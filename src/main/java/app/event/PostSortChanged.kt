/*
 * Serves as both mutation and view action, carrying an Android Context with an integer sort.
 */
package app.event

import android.content.Context
import app.store2.Mutation
import app.store2.ViewAction

data class PostSortChanged(val context: Context, val sort: Int) : Mutation, ViewAction
