/*
 * Turns an image Uri into a cache file ready for upload. It decodes a subsampled bitmap and
 * rotates it according to its EXIF orientation. It then compresses it as JPEG or PNG depending on
 * the file extension. If the bytes reach the destination's size cap, it scales the bitmap down
 * once and recompresses. Reads go through the application's ContentResolver, and failures are
 * logged to UsageAnalytics and surface as a null file. getBitmap is a separate entry point that
 * decodes from an AssetManager.
 */
package com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.services.uploader.UploaderTokenDestination;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.socialstudio.fileutils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileHelper {

    private static final int MAX_IMAGE_DIMENSION = 1080;

    /**
     * Returns null if the bitmap can't be decoded, the cache file can't be created, or the write
     * fails.
     */
    public static File getFileFromUriForImageUpload(Uri uri, UploaderTokenDestination destination) {
        Bitmap bitmap = getBitmapFromUri(uri);
        if (bitmap == null)
            return null;

        // Rotation comes before compression, so the scaling step below works on the rotated width
        // and height.
        bitmap = rotateBitmapIfNecessary(uri, bitmap);
        String mediaFileName = MediaFileHelper.generateFileNameForMedia(uri);
        File mediaFile = MediaFileHelper.createCacheFile(mediaFileName);
        if (mediaFile == null) {
            return null;
        }
        byte[] bitmapBytes = getScaledAndCompressedBitmapBytes(uri, bitmap, destination);
        try (FileOutputStream fos = new FileOutputStream(mediaFile)) {
            fos.write(bitmapBytes);
            fos.flush();
        } catch (IOException ioe) {
            UsageAnalytics.logThrowable(ioe, true);
            return null;
        }

        return mediaFile;
    }

    /**
     * Decodes an asset with the caller's options. An IOException is printed and yields null, and
     * the stream is closed either way.
     */
    public static Bitmap getBitmap(String path, AssetManager assetManager, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private static Bitmap getBitmapFromUri(Uri uri) {
        AssetFileDescriptor file = null;
        Bitmap bitmap = null;
        try {
            ContentResolver resolver = SocialStudioApplication.getContext().getContentResolver();
            file = resolver.openAssetFileDescriptor(uri, "r");
            if (file != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The same descriptor is used twice, first for bounds inside getInSampleSize and
                // then for the pixels.
                options.inSampleSize = getInSampleSize(file);
                bitmap = BitmapFactory.decodeFileDescriptor(file.getFileDescriptor(), null, options);
                file.close();
            }
        } catch (Exception e) {
            UsageAnalytics.logThrowable(e, true);
        }
        return bitmap;
    }

    /**
     * Reads only the bounds and picks a power-of-two sample size. It keeps doubling while both
     * half-dimensions divided by it stay above 1080. Example: a 4000x3000 image has halves of
     * 2000x1500, which passes once to give 2. At 2 the check fails because 750 is not above 1080,
     * so the image decodes at about 2000x1500. A 1200x800 image never enters the check and stays
     * at 1.
     */
    private static int getInSampleSize(AssetFileDescriptor file) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(file.getFileDescriptor(), null, opt);
        int height = opt.outHeight;
        int width = opt.outWidth;
        int inSampleSize = 1;

        if (height > MAX_IMAGE_DIMENSION || width > MAX_IMAGE_DIMENSION) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > MAX_IMAGE_DIMENSION
                    && (halfWidth / inSampleSize) > MAX_IMAGE_DIMENSION) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Any exception while reading the stream or the EXIF data returns the bitmap unchanged.
     * Orientations other than the plain 90, 180 and 270 rotations, such as mirrored ones, are also
     * left as they are.
     */
    public static Bitmap rotateBitmapIfNecessary(Uri uri, Bitmap bitmap) {
        ExifInterface ei = null;
        try (InputStream is = SocialStudioApplication.getContext().getContentResolver().openInputStream(uri)) {
            if (is != null) {
                ei = new ExifInterface(is);
            }
        } catch (Exception e) {
            UsageAnalytics.logThrowable(e, true);
            return bitmap;
        }
        if (ei != null) {
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                bitmap = rotateBitmap(bitmap, 90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                bitmap = rotateBitmap(bitmap, 180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                bitmap = rotateBitmap(bitmap, 270);
            }
        }
        return bitmap;
    }

    /**
     * The source is recycled after the copy, so callers must use only the returned bitmap.
     */
    private static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap =
                Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return rotatedBitmap;
    }

    /**
     * Compresses once and returns those bytes if they are under the cap. At or above the cap, one
     * scaling pass is made and its output is returned without another size check.
     */
    private static byte[] getScaledAndCompressedBitmapBytes(Uri uri, Bitmap bitmap, UploaderTokenDestination destination) {
        byte[] bitmapBytes = getCompressedByteArray(uri, bitmap);
        if (bitmapBytes.length < destination.getMaxSize()) {
            return bitmapBytes;
        } else {
            return getScaledBitmap(uri, bitmap, bitmapBytes, destination);
        }
    }

    private static byte[] getScaledBitmap(Uri uri, Bitmap bitmap, byte[] bitmapBytes, UploaderTokenDestination destination) {
        // Both sides are multiplied by the cap divided by the byte count, and the input bitmap is
        // then recycled. Example: a 3000x2000 image of 2,000,000 bytes with a 1,000,000 cap gives
        // a ratio of 0.5 and becomes 1500x1000.
        Double compressionRatio = (double) destination.getMaxSize() / bitmapBytes.length;
        Double newWidth = Math.floor(bitmap.getWidth() * compressionRatio);
        Double newHeight = Math.floor(bitmap.getHeight() * compressionRatio);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth.intValue(), newHeight.intValue(), true);
        bitmap.recycle();
        return getCompressedByteArray(uri, scaledBitmap);
    }

    /**
     * Chooses JPEG only when FileUtils reports exactly ".jpg" or ".jpeg", a case-sensitive match,
     * and PNG otherwise. The PNG quality of 0 has no effect because PNG is lossless.
     */
    public static byte[] getCompressedByteArray(Uri uri, Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        String extension = FileUtils.getFileData(uri.getPath()).getExtension();
        if (extension.equals(".jpg") || extension.equals(".jpeg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        }
        byte[] bitmapBytes = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException ioe) {
            UsageAnalytics.logThrowable(ioe, true);
        }
        return bitmapBytes;
    }

}
