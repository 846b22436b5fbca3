/*
 * Shows one image full screen from a URL passed as an intent extra, loading it through
 * WebServicesUtils with the secure content proxy. Either share control starts a ShareTask. The
 * task downloads the image bytes on a background thread, writes them to the external cache
 * directory and opens an ACTION_SEND share through a FileProvider URI. Close and back both end the
 * activity with the popup animations, and close also sets RESULT_OK first.
 */
package com.salesforce.socialstudio.ui.generic;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.salesforce.designsystem.Icons;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FullScreenImageViewActivity extends AppCompatActivity {

    protected String mImageUrl;

    protected ImageView mImageView;

    protected ImageButton mCloseButton;

    protected TextView mShareButton;

    protected ImageButton mShareIconButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.fullscreen_image_view_activity);

        Bundle extras = this.getIntent().getExtras();
        String fullscreenUrlKey = getResources().getString(R.string.fullscreen_image_view_url_key);
        // Precondition: the launching intent carries extras holding the image URL under this
        // resource key.
        mImageUrl = extras.getString(fullscreenUrlKey);
        mImageView = (ImageView)this.findViewById(R.id.fullscreen_image_view);

        mCloseButton = (ImageButton)findViewById(R.id.fullscreen_image_view_close_button);
        SLDSHelper.setIcon(mCloseButton, Icons.UtilityIcons.UtilityClose, R.dimen.slds_square_icon_utility_medium);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the caller receives RESULT_OK.
                setResultIntent();

                finish();

                // Called right after finish, so the popup animations replace the default exit
                // transition.
                overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
            }
        });

        mShareButton = (TextView) findViewById(R.id.fullscreen_image_view_share_button);
        mShareIconButton = (ImageButton) findViewById(R.id.fullscreen_image_view_share_icon);
        mShareIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageShare();
            }
        });
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageShare();
            }
        });
    }

    private void launchImageShare() {
        ShareTask task = new ShareTask();
        // Each tap creates and runs a new task, so repeated taps download and share the image
        // again.
        task.execute(mImageUrl);
    }

    public void setResultIntent()
    {
        // Create intent to deliver some kind of result data
        Intent result = new Intent();
        setResult(RESULT_OK, result);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // This runs on every focus change, when focus is gained and when it is lost, so the image
        // is reset and loaded again each time.
        super.onWindowFocusChanged(hasFocus);

        // reset in case the image is being re-used for a another picture
        WebServicesUtils.resetImage(mImageView);
        WebServicesUtils.setImage(mImageUrl,
                mImageView,
                PictureFitHelper.FitType.FIT_XY,
                SecureContentProxyHelper.getInstance(), 400L, true, null, null);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /**
     * Static, so it keeps no reference to the activity. It uses the application context for
     * resources, toasts and starting the share activity.
     */
    private static class ShareTask extends AsyncTask<String, Void, File> {

        private static String MIMETYPE_IMAGE = "image/png";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the download starts, so the toast appears
            // at once.
            PrettyToast.show(SocialStudioApplication.getContext().getString(R.string.fullscreen_action_share_preparing),
                    Toast.LENGTH_SHORT);
        }

        @Override
        protected File doInBackground(String... params) {
            File file = null;
            try {
                // params[0] is the image URL given to execute. Any exception is logged and null is
                // returned, which onPostExecute turns into an error toast.
                file = getShareFile(params[0]);
            } catch (Exception e) {
                // log error
                UsageAnalytics.logThrowable(e, true);
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            if (file != null) {
                // send to share dialogue
                String packageName = SocialStudioApplication.getContext()
                        .getApplicationContext().getPackageName();

                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException unless a FileProvider with that authority covers the
                // cache directory.
                Uri uri = FileProvider.getUriForFile(SocialStudioApplication.getContext(),
                        packageName + ".provider", file);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an Activity.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This grants the receiving app read access to the content URI without any storage
                // permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The type is always image/png, whatever format the downloaded bytes are in.
                shareIntent.setType(MIMETYPE_IMAGE);
                SocialStudioApplication.getContext().startActivity(shareIntent);
            } else {
                PrettyToast.show(R.string.quick_search_sharing_error);
            }
        }

        private File getShareFile(String url) throws IOException {
            byte[] bytes = loadImageBytes(url);
            return saveToFile(url, bytes);
        }

        private byte[] loadImageBytes(String url) throws IOException {
            // instantiate new URL via secure proxy if required
            URL imgUrl = new URL(SecureContentProxyHelper.getInstance().updateUrlWithTokenIfRequired(url));

            InputStream input = new BufferedInputStream(imgUrl.openStream());
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte data[] = new byte[1024];
            int count;
            try {
                // Reads 1024-byte chunks until read returns -1. For example, a 2500-byte image is
                // copied as 1024, 1024 and 452 bytes.
                while (-1 != (count = input.read(data))) {
                    output.write(data, 0, count);
                }
            } finally {
                // The finally block closes the network stream even if a read throws.
                input.close();
            }
            output.close();
            return output.toByteArray();
        }

        private File saveToFile(String url, byte[] data) throws IOException {
            // The file name is derived from the URL, for example ".../photo.png" gives
            // "photo.png". A later share of a URL with the same name overwrites the earlier file.
            String filename = URLUtil.guessFileName(url, null, null);

            File file = new File(SocialStudioApplication.getContext().getExternalCacheDir(), filename);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data);
                fos.flush();
            } finally {
                fos.close();
            }

            // ownerOnly false makes the file readable by everyone, not just this app.
            file.setReadable(true, false);
            return file;
        }
    }
}
