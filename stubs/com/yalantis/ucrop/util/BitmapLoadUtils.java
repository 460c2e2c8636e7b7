// Stand-in for uCrop's BitmapLoadUtils (com.yalantis.ucrop.util): decodes an image Uri on a
// background thread, sampled down to the requested size, and reports it on the main thread.
package com.yalantis.ucrop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;

import java.io.InputStream;

public class BitmapLoadUtils {

    public static void decodeBitmapInBackground(Context context, Uri uri, Uri outputUri,
                                                int requiredWidth, int requiredHeight,
                                                BitmapLoadCallback loadCallback) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        // The Uri is only read through the content resolver, while uCrop's loader first downloads
        // http and https input to the output Uri.
        new Thread(() -> {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = calculateInSampleSize(bounds, requiredWidth, requiredHeight);
                Bitmap bitmap;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                if (bitmap == null) throw new IllegalArgumentException("Cannot decode " + uri);
                int orientation = ExifInterface.ORIENTATION_UNDEFINED;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    orientation = new ExifInterface(in).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (Exception ignored) {
                    // no EXIF data
                }
                ExifInfo exif = new ExifInfo(orientation, exifToDegrees(orientation), exifToTranslation(orientation));
                Bitmap result = bitmap;
                main.post(() -> loadCallback.onBitmapLoaded(result, exif, uri.getPath(),
                        outputUri == null ? null : outputUri.getPath()));
            } catch (Exception e) {
                main.post(() -> loadCallback.onFailure(e));
            }
        }).start();
    }

    /**
     * Doubles the sample size while half again would keep either side at or above the request, so
     * one side stays at least as large as asked; uCrop instead doubles until both sides fit. For
     * 3000x3000 asked 1000x1000, 1500 is at least 1000 but 750 is not, giving 2 here where uCrop
     * gives 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) return inSampleSize;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                || options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    public static int exifToTranslation(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return -1;
            default:
                return 1;
        }
    }
}
