/*
 * A list row for one gallery that inflates its own layout into itself when it is built. set fills
 * in the title, and takes a type label and an icon from the gallery type. The row shows a shared
 * badge only for shared galleries. Tapping the badge shows a long toast with three lines: the
 * owner's display name, a shared-with-others note, and the short form of the last-modified date.
 * The gallery stored by set is what the toast reads later.
 */
package com.salesforce.socialstudio.ui.analyze;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGallery;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;

import java.util.Date;

public class DashboardListItem extends LinearLayout {

    private AnalyzeGallery mGallery;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mSubTitle;
    private ImageButton mSharedButton;

    public DashboardListItem(Context context) {
        super(context);
        inflateSubViews();
    }

    private void inflateSubViews() {

        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        final View inflated = View.inflate(this.getContext(), R.layout.list_item_analyze_dashboard, this);

        mImage = (ImageView)inflated.findViewById(R.id.analyze_dashboard_list_item_image);
        mTitle = (TextView)inflated.findViewById(R.id.analyze_dashboard_list_item_title);
        mSubTitle = (TextView)inflated.findViewById(R.id.analyze_dashboard_list_item_subtitle);

        mSharedButton = (ImageButton)inflated.findViewById(R.id.analyze_dashboard_list_item_shared_button);
        mSharedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharedTooltip();
            }
        });
    }

    /**
     * The gallery is stored even when it is null. In that case the views keep whatever the
     * previous call put in them.
     */
    public void set(AnalyzeGallery gallery) {
        mGallery = gallery;

        if (gallery != null) {

            mTitle.setText(gallery.getTitle());
            SLDSHelper.updateFontBold(mTitle);

            AnalyzeGallery.AnalyzeGalleryType galleryType = gallery.getGalleryType();

            mSubTitle.setText(galleryType.getTitleResource());
            SLDSHelper.updateFontRegular(mSubTitle);

            mImage.setImageResource(galleryType.getDrawable());

            // The tooltip can only be reached on shared galleries, because the badge is hidden for
            // the rest.
            if (gallery.isShared()) {
                mSharedButton.setVisibility(View.VISIBLE);
            }
            else {
                mSharedButton.setVisibility(View.GONE);
            }

            // A focusable child in a ListView row stops row clicks from firing, so the badge is
            // made non-focusable to keep the row's item click working.
            mSharedButton.setFocusable(false);
        }
    }

    private void showSharedTooltip() {
        String owner = getContext().getString(R.string.analyze_shared_owned_by, mGallery.getOwner().getDisplayName());
        // The gallery's modified date is a string, parsed with the engage-post format before it is
        // shortened for display.
        Date modifiedDate = SocialStudioDateConverter.getDateFromString(mGallery.getModifiedDate(), SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ENGAGE_POST);
        String lastModified = getContext().getString(R.string.analyze_shared_last_modified, DateHelper.getShortDate(modifiedDate));
        Toast.makeText(getContext(), owner + "\n" + getContext().getString(R.string.analyze_shared_with_others) + "\n" + lastModified, Toast.LENGTH_LONG).show();
    }
}
