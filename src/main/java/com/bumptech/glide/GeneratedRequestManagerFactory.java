/*
 * Makes Glide's request managers of the app's AppRequestManager type from the parts Glide passes.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.glide.AppRequestManager;

/**
 * Makes the app's AppRequestManager, as Glide's annotation processor would generate it.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle,
                                RequestManagerTreeNode treeNode, Context context) {
        // Each call builds a new manager for the lifecycle and tree node that Glide passes for its
        // scope.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
