/*
 * Builds two view pieces for the inspector screens: a titled action row whose icon sits on a
 * rounded background tinted with a colour resource, and a feed card that shows all images with the
 * given click listeners and view model. Both methods keep no state and use the Context only for
 * inflation and colour lookup.
 */
package com.salesforce.socialstudio.ui.publish.inspector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ContentURLClickListener;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCard;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardViewModelInterface;

public class PublishInspectorUtils {

    public static View getInspectorActionView(Context context, String titleText, Drawable image, int tint) {
        // Inflate the view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller has to add it to a layout.
        View actionView = inflater.inflate(R.layout.list_item_image_text, (ViewGroup) null);

        // Set the title
        TypeFaceTextView title = (TypeFaceTextView) actionView.findViewById(R.id.text_view);
        title.setText(titleText);
        title.setTextColor(ContextCompat.getColor(context, R.color.navigation_button_background));

        // Set the image
        ImageView imageView = (ImageView) actionView.findViewById(R.id.image_view);
        imageView.setImageDrawable(image);
        imageView.setBackgroundResource(R.drawable.generic_rounded_button);
        // tint is a colour resource id resolved through ContextCompat. The tint applies to the
        // rounded background only, not to the image drawable.
        ColorStateList tintList = ColorStateList.valueOf(ContextCompat.getColor(context, tint));
        imageView.setBackgroundTintList(tintList);

        return actionView;
    }

    public static FeedCard getCard(Context context, ContentMediaClickListener mediaClickListener, ContentURLClickListener urlClickListener, FeedCardViewModelInterface viewModel) {
        FeedCard card = new FeedCard(context);
        card.setShowAllImages(true);
        card.setImageClickListener(mediaClickListener);
        card.setURLClickListener(urlClickListener);
        card.setViewModel(viewModel);
        card.setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary));
        return card;
    }
}
