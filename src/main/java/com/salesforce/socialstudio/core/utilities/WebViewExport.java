package com.salesforce.socialstudio.core.utilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture of a web view's page as a PNG
 */
public class WebViewExport {

    private static final String EXPORT_FILE_NAME = "web_view_export.png";
    private static final String MIMETYPE_IMAGE = "image/png";

    /**
     * Draws the page into a bitmap on the next pass of the main thread, so a toast shown just
     * before this call appears first. The PNG is written to the external cache dir off the main
     * thread, then offered in a share chooser started from the fragment. Any failure shows the
     * quick_search_sharing_error toast.
     */
    public static void start(final WebView webView, final Fragment fragment) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = drawWebView(webView);
                } catch (RuntimeException | OutOfMemoryError e) {
                    UsageAnalytics.logThrowable(e, true);
                }
                if (bitmap == null) {
                    PrettyToast.show(R.string.quick_search_sharing_error);
                    return;
                }
                new ExportTask(webView.getContext().getApplicationContext(), fragment).execute(bitmap);
            }
        });
    }

    /**
     * The bitmap is as wide as the view and as tall as the whole page, or the view when the page
     * is shorter. A view measured but not yet laid out uses its measured size. Null when the view
     * has no size at all.
     */
    private static Bitmap drawWebView(WebView webView) {
        int width = webView.getWidth() > 0 ? webView.getWidth() : webView.getMeasuredWidth();
        int viewHeight = webView.getHeight() > 0 ? webView.getHeight() : webView.getMeasuredHeight();
        float density = webView.getResources().getDisplayMetrics().density;
        int height = Math.max(viewHeight, Math.round(webView.getContentHeight() * density));
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The page is drawn from its top, wherever it is scrolled to.
        canvas.translate(-webView.getScrollX(), 0);
        webView.draw(canvas);
        return bitmap;
    }

    private static class ExportTask extends AsyncTask<Bitmap, Void, File> {

        private final Context mContext;
        private final Fragment mFragment;

        ExportTask(Context context, Fragment fragment) {
            mContext = context;
            mFragment = fragment;
        }

        @Override
        protected File doInBackground(Bitmap... bitmaps) {
            File dir = mContext.getExternalCacheDir();
            if (dir == null) {
                return null;
            }
            File file = new File(dir, EXPORT_FILE_NAME);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                if (!bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return null;
                }
                out.flush();
                return file;
            } catch (IOException e) {
                UsageAnalytics.logThrowable(e, true);
                return null;
            } finally {
                bitmaps[0].recycle();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        UsageAnalytics.logThrowable(e);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // A fragment that has left its activity meanwhile cannot start the chooser.
            if (file == null || !mFragment.isAdded()) {
                PrettyToast.show(R.string.quick_search_sharing_error);
                return;
            }
            try {
                // The authority must match the FileProvider registered as the package name plus
                // ".provider".
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType(MIMETYPE_IMAGE);
                mFragment.startActivity(Intent.createChooser(shareIntent, null));
            } catch (RuntimeException e) {
                UsageAnalytics.logThrowable(e, true);
                PrettyToast.show(R.string.quick_search_sharing_error);
            }
        }
    }
}
