package app.remote

import app.api.GsonHolder

/** The app's Gson, under the name the competition stores import. */
val Gson: com.google.gson.Gson get() = GsonHolder.gson
