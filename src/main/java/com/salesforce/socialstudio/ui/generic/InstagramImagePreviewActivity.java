package com.salesforce.socialstudio.ui.generic;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.exifinterface.media.ExifInterface;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers.ImageFileHelper;
import com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers.MediaFileHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics.EventKeys;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * This activity can be used to crop and resize images to the specifications required for Instagram
 * uploads. The image preview is displayed in a popup.
 */

public class InstagramImagePreviewActivity extends AppCompatActivity
{
    /**
     * Instagram limits: landscape cap of 1920x1080 and an allowed width/height ratio of 0.8 (4:5)
     * to 1.91. Height and width are checked separately, so a tall image is held to 1080 high.
     */
    private static final int INSTAGRAM_MAX_HEIGHT = 1080;
    private static final int INSTAGRAM_MAX_WIDTH = 1920;
    private static final double INSTAGRAM_MIN_RATIO = 0.8;
    private static final double INSTAGRAM_MAX_RATIO = 1.91;

    /**
     * Holds the decoded image as it moves through rotate, crop and scale. Each step recycles the
     * bitmap it replaces, so no earlier stage stays usable.
     */
    private Bitmap mUpdatedImageBitmap;
    private Uri mOriginalImageUri;

    private ImageView mImageToCrop;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The imageFileUri indicates the file path of the native image
        mOriginalImageUri = getIntent().getExtras().getParcelable(getString(R.string.crop_extra_uri));

        setContentView(R.layout.instagram_image_preview_activity);

        mImageToCrop = (ImageView)findViewById(R.id.crop_image_view);
        mTextView = (TextView)findViewById(R.id.crop_text_view);

        Toolbar actionBar = findViewById(R.id.toolbar);
        setSupportActionBar(actionBar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Modify the image to comply to Instagram's specifications
        updateImageToInstagramSpecifications();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Up navigation and back both log a cancel. No result is set on either path, so the
            // caller receives RESULT_CANCELED.
            case android.R.id.home:
                UsageAnalytics.logEvent(EventKeys.INSTAGRAM_IMAGE_PREVIEW_CANCELLED);
                closeActivity();
                return true;

            case R.id.menu_instagram_attach:
                UsageAnalytics.logEvent(EventKeys.INSTAGRAM_IMAGE_PREVIEW_USED);
                closeActivityWithUpdatedImage();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        UsageAnalytics.logEvent(EventKeys.INSTAGRAM_IMAGE_PREVIEW_CANCELLED);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.menu_prepare_for_instagram, menu);

        SLDSHelper.updateMenuItemFontRegular(menu);
        return true;
    }

    private void closeActivity()
    {
        finish();
        // Disable the default transition animation to make our popup animation work seamlessly
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    private void closeActivityWithUpdatedImage()
    {
        // Always writes a new cache file. The caller gets its file: URI and no content URI.
        File finalImage = MediaFileHelper.createCacheFile(MediaFileHelper.generateFileNameForMedia(""));
        FileOutputStream outputStream = null;
        boolean isImageSaved = false;

        try
        {
            // Convert the modified bitmap to file uri
            outputStream = new FileOutputStream(finalImage);
            // PNG is lossless, so the quality argument of 100 has no effect.
            isImageSaved = mUpdatedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }
        catch (Exception e)
        {
            UsageAnalytics.logThrowable(e, true);
        }
        finally
        {
            if (outputStream != null)
            {
                try
                {
                    outputStream.flush();
                    outputStream.close();
                }
                catch (IOException e)
                {
                    isImageSaved = false;
                    UsageAnalytics.logThrowable(e, true);
                }
            }
        }

        if (!isImageSaved)
        {
            closeActivity();
            return;
        }

        // Send a intent with the updated image uri to the caller
        Intent conversionResultIntent = new Intent();
        conversionResultIntent.putExtra(getString(R.string.crop_extra_return_uri),
                Uri.parse(finalImage.toURI().toString()));
        setResult(RESULT_OK, conversionResultIntent);

        closeActivity();
    }

    /**
     * This method crops and resizes the image to match the Instagram specifications.
     */
    private void updateImageToInstagramSpecifications()
    {
        // Obtain a file descriptor for the original image uri received in the intent
        AssetFileDescriptor assetFileDescriptor = null;
        try
        {
            assetFileDescriptor = SocialStudioApplication.getContext()
                    .getContentResolver()
                    .openAssetFileDescriptor(mOriginalImageUri, "r");

            if (assetFileDescriptor != null)
            {
                // Create the bitmap options
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

                // Set the sampling size for the image to avoid out of memory errors
                bitmapOptions.inSampleSize = getInSampleSize(assetFileDescriptor);

                // Create the bitmap using the file descriptor
                mUpdatedImageBitmap = BitmapFactory.decodeFileDescriptor(assetFileDescriptor.getFileDescriptor(),
                        null, bitmapOptions);

                // Release the file descriptor
                assetFileDescriptor.close();
            }
        }
        catch (Exception e)
        {
            UsageAnalytics.logThrowable(e, true);
        }

        // A descriptor that opened but failed to decode ends in the else branch and closes the
        // activity.
        if (assetFileDescriptor != null && mUpdatedImageBitmap != null)
        {
            mUpdatedImageBitmap = ImageFileHelper.rotateBitmapIfNecessary(mOriginalImageUri, mUpdatedImageBitmap);

            // First do the center crop (before the scaling)
            boolean isImageCropped = centerCropImage();
            boolean isImageScaled = scaleImageToFitExpectedResolution();

            HashMap<String, String> customDimensions = new HashMap<>();

            // Update the appropriate cropping and/or scaling message
            if (isImageCropped && isImageScaled)
            {
                mTextView.setText(R.string.crop_and_scaled_text);
                customDimensions.put(EventKeys.INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_PARAM_NAME.toString(),
                        EventKeys.INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_VALUE_CROPPED_AND_SCALED.toString());
            }
            else if (isImageCropped)
            {
                mTextView.setText(R.string.cropped_only_text);
                customDimensions.put(EventKeys.INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_PARAM_NAME.toString(),
                        EventKeys.INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_VALUE_CROPPED.toString());
            }
            else if (isImageScaled)
            {
                mTextView.setText(R.string.scaled_only_text);
                customDimensions.put(EventKeys.INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_PARAM_NAME.toString(),
                        EventKeys.INSTAGRAM_IMAGE_PREVIEW_DISPLAYED_VALUE_SCALED.toString());
            }

            UsageAnalytics.logEvent(EventKeys.INSTAGRAM_IMAGE_PREVIEW_DISPLAYED, customDimensions);

            // Display the updated Bitmap
            mImageToCrop.setImageBitmap(mUpdatedImageBitmap);
        }
        else
        {
            // If a file descriptor cannot be obtained or if the bitmap creation fails, then close the activity
            closeActivity();
        }
    }

    /**
     * Returns the sampling size that should be used when decoding images. This helps us avoid out
     * of memory errors even when large image sizes are decoded.
     */
    private int getInSampleSize(AssetFileDescriptor fd)
    {
        int inSampleSize = 1;

        // Decode only the image bounds
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);

        // Get the image height and width and ensure it accounts for any device and/or EXIF orientation changes
        int imageHeight;
        int imageWidth;
        // EXIF 90/270 means the stored pixels are sideways, so the limits apply to swapped
        // dimensions.
        if (imageNeedsRotation(mOriginalImageUri))
        {
            imageHeight = options.outWidth;
            imageWidth = options.outHeight;
        }
        else
        {
            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
        }

        // If the original image size is larger than the Instagram image size requirements, then we
        // need to downsample it
        if (imageHeight > INSTAGRAM_MAX_HEIGHT || imageWidth > INSTAGRAM_MAX_WIDTH)
        {
            final int downSampledImageHeight = imageHeight / 2;
            final int downSampledImageWidth = imageWidth / 2;

            // Find the smallest power of 2 that brings the halved height and width within
            // the maximum height and width
            while ((downSampledImageHeight / inSampleSize) > INSTAGRAM_MAX_HEIGHT
                    || (downSampledImageWidth / inSampleSize) > INSTAGRAM_MAX_WIDTH)
            {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * This method determines if the image is not in the supported 4:5 to 1.91:1 aspect ratio
     * accepted by Instagram. If so, the image is centrally and automatically cropped to fit one of
     * the supported aspect ratios with priority on maintaining the original content.
     */
    private boolean centerCropImage()
    {
        int width = mUpdatedImageBitmap.getWidth();
        int height = mUpdatedImageBitmap.getHeight();
        double ratio = (double)width / (double)height;
        int yCoordinate = 0;
        int xCoordinate = 0;

        // Crop the image if necessary
        if (ratio < INSTAGRAM_MIN_RATIO)
        {
            height = (int)(width / INSTAGRAM_MIN_RATIO);
            yCoordinate = (int)((mUpdatedImageBitmap.getHeight() - height) / 2.0);
        }
        else if (ratio > INSTAGRAM_MAX_RATIO)
        {
            width = (int)(height * INSTAGRAM_MAX_RATIO);
            xCoordinate = (int)((mUpdatedImageBitmap.getWidth() - width) / 2.0);
        }
        else
        {
            return false;
        }

        // Correct rounding errors
        while (((double)width / (double)height) < INSTAGRAM_MIN_RATIO)
        {
            height--;
        }

        while (((double)width / (double)height) > INSTAGRAM_MAX_RATIO)
        {
            height++;
        }

        Bitmap oldBitmap = mUpdatedImageBitmap;
        // The crop rectangle must stay inside the source bitmap, or createBitmap throws.
        mUpdatedImageBitmap = Bitmap.createBitmap(mUpdatedImageBitmap, xCoordinate, yCoordinate, width, height);
        oldBitmap.recycle();
        return true;
    }

    /**
     * This method scales the image based on the maximum width or height rather than both to ensure
     * that the original aspect ratio is not affected. It additionally handles any rounding errors
     * that might occur because of the scaling.
     */
    private boolean scaleImageToFitExpectedResolution()
    {
        int width = mUpdatedImageBitmap.getWidth();
        int height = mUpdatedImageBitmap.getHeight();
        // -1 is a sentinel. Every branch that assigns a factor produces a positive value.
        float scaleFactor = -1;

        if (height > INSTAGRAM_MAX_HEIGHT && width > INSTAGRAM_MAX_WIDTH)
        {
            float widthRatio = (float)INSTAGRAM_MAX_WIDTH / (float)width;
            float heightRatio = (float)INSTAGRAM_MAX_HEIGHT / (float)height;

            // Cap the scale factor to the lower ratio
            scaleFactor = widthRatio;
            if (widthRatio > heightRatio)
            {
                scaleFactor = heightRatio;
            }
        }
        else if (height > INSTAGRAM_MAX_HEIGHT)
        {
            scaleFactor = (float)INSTAGRAM_MAX_HEIGHT / (float)height;
        }
        else if (width > INSTAGRAM_MAX_WIDTH)
        {
            scaleFactor = (float)INSTAGRAM_MAX_WIDTH / (float)width;
        }

        // A scale factor of -1 means the image is within the maximum resolution and needs no scaling
        if (scaleFactor <= 0)
        {
            return false;
        }

        // Ensure that the scaled height and width does not result in rounding errors
        int scaledHeight = (int)(mUpdatedImageBitmap.getHeight() * scaleFactor);
        int scaledWidth = (int)(mUpdatedImageBitmap.getWidth() * scaleFactor);
        while (((double)scaledWidth / (double)scaledHeight) < INSTAGRAM_MIN_RATIO)
        {
            scaledHeight--;
        }
        while (((double)scaledWidth / (double)scaledHeight) > INSTAGRAM_MAX_RATIO)
        {
            scaledWidth--;
        }

        Bitmap oldBitmap = mUpdatedImageBitmap;
        // The last argument false turns off bilinear filtering for the resize.
        mUpdatedImageBitmap = Bitmap.createScaledBitmap(mUpdatedImageBitmap, scaledWidth, scaledHeight, false);
        oldBitmap.recycle();
        return true;
    }

    /**
     * This static method can be called from outside the class to determine if a given image
     * requires any modifications for Instagram posting. Triggers an analytics event for image
     * update required, if true.
     */
    public static boolean isUpdateRequiredToImageForInstagram(Uri uri)
    {
        // Determine the height and width using the decode bounds
        AssetFileDescriptor assetFileDescriptor = null;
        try
        {
            assetFileDescriptor = SocialStudioApplication.getContext()
                    .getContentResolver()
                    .openAssetFileDescriptor(uri, "r");
        }
        catch (FileNotFoundException e)
        {
            UsageAnalytics.logThrowable(e, true);
        }

        boolean updateRequiredToImage = false;
        if (assetFileDescriptor != null)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(assetFileDescriptor.getFileDescriptor(), null, options);

            // Get the image height and width and ensure it accounts for any device and/or EXIF orientation changes
            int imageWidth;
            int imageHeight;
            if (imageNeedsRotation(uri))
            {
                imageWidth = options.outHeight;
                imageHeight = options.outWidth;
            }
            else
            {
                imageWidth = options.outWidth;
                imageHeight = options.outHeight;
            }

            // The image needs an update if it has to be cropped or downscaled
            if (isCroppingRequired(imageWidth, imageHeight) || isDownscalingRequired(imageWidth, imageHeight))
            {
                updateRequiredToImage = true;
            }

            try
            {
                assetFileDescriptor.close();
            }
            catch (IOException e)
            {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        // Trigger an analytics event indicating if a modification is required
        if (updateRequiredToImage)
        {
            UsageAnalytics.logEvent(EventKeys.INSTAGRAM_IMAGE_UPDATE_REQUIRED);
        }
        else
        {
            UsageAnalytics.logEvent(EventKeys.INSTAGRAM_IMAGE_UPDATE_NOT_REQUIRED);
        }

        return updateRequiredToImage;
    }

    /**
     * Opens a separate stream for EXIF on each call. Any read error or a missing tag (default 0)
     * counts as no rotation.
     */
    private static boolean imageNeedsRotation(Uri uri)
    {
        ExifInterface exifInterface = null;
        try
        {
            InputStream in = SocialStudioApplication
                    .getContext()
                    .getContentResolver()
                    .openInputStream(uri);

            if (in != null)
            {
                exifInterface = new ExifInterface(in);
                in.close();
            }
        }
        catch (Exception e)
        {
            UsageAnalytics.logThrowable(e, true);
        }

        if (exifInterface != null)
        {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_270)
            {
                return true;
            }
        }

        return false;
    }

    private static boolean isCroppingRequired(int width, int height)
    {
        double ratio = (double)width / (double)height;

        return (ratio < INSTAGRAM_MIN_RATIO || ratio > INSTAGRAM_MAX_RATIO);
    }

    private static boolean isDownscalingRequired(int width, int height)
    {
        return (height > INSTAGRAM_MAX_HEIGHT || width > INSTAGRAM_MAX_WIDTH);
    }
}
