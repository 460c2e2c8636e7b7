package app.cube.main.util

import android.content.Context
import com.milerix.app.box.AlgorithmCase
import app.glide.getSelectedId as selectedId

/** The case screen's helpers of app.glide under the package it imports. */
fun showDeleteDialog(context: Context, msg: String, action: () -> Unit) = app.glide.showDeleteDialog(context, msg, action)

fun AlgorithmCase.getSelectedId(): String = selectedId()
