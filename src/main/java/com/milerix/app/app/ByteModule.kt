/*
 * Registers extra Glide model loaders: String models load through ThumbnailModelLoader and
 * Firebase Storage references through FirebaseUI's FirebaseImageLoader. The @GlideModule
 * annotation lets Glide's annotation processor discover this module and call registerComponents
 * during Glide setup.
 */
package com.milerix.app.app

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference

import java.io.InputStream

import app.event.ThumbnailModelLoader

@GlideModule
open class ByteModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after those already registered for String to InputStream, not
        // ahead of them as prepend would.
        registry.append(String::class.java, InputStream::class.java, StringLoaderFactory())
        registry.append(StorageReference::class.java, InputStream::class.java, FirebaseImageLoader.Factory())
    }

    inner class StringLoaderFactory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // A new loader is returned on each build, and multiFactory is not used.
            return ThumbnailModelLoader()
        }

        override fun teardown() {
            // Nothing to release
        }
    }
}
