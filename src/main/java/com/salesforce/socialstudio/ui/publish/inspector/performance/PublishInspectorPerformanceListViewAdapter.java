/*
 * Turns a mixed list of row objects into the rows of the post inspector's performance list.
 * getItemViewType sorts each item by its exact class or value: a metrics set becomes a performance
 * row, a post view model becomes a card built by PublishInspectorUtils, the DUPLICATE_CELL string
 * becomes a tappable duplicate action, and anything else becomes a separator. getView builds each
 * row from that type, and only performance rows try to reuse convertView. Cards read the click
 * listeners when they are built, so those setters should be called before the list is shown.
 */
package com.salesforce.socialstudio.ui.publish.inspector.performance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.salesforce.designsystem.Icons;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ContentURLClickListener;
import com.salesforce.socialstudio.ui.publish.PublishPostInspectorViewModel;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorUtils;

import java.util.List;

public class PublishInspectorPerformanceListViewAdapter extends ArrayAdapter<Object> {

    public static final String SEPARATOR_CELL = "separatorCell";
    /**
     * Compared with equals in getItemViewType, so a list entry equal to this string becomes the
     * duplicate action row.
     */
    public static final String DUPLICATE_CELL = "duplicateCell";
    /**
     * Row type codes returned by getItemViewType and checked in getView.
     */
    private final int VIEW_TYPE_CARD = 0;
    private final int VIEW_TYPE_PERFORMANCE = 1;
    private final int VIEW_TYPE_SEPARATOR = 2;
    private final int VIEW_TYPE_DUPLICATE = 3;

    private ContentMediaClickListener mCardImageClickListener;
    private ContentURLClickListener mURLClickListener;
    private PublishInspectorPerformanceFragment.PublishInspectorPerformanceFragmentListener mListener;

    /**
     * Passes 0 as the layout resource because getView builds every row itself instead of using
     * ArrayAdapter's default inflation.
     */
    public PublishInspectorPerformanceListViewAdapter(final Context context, final List<Object> objects) {
        super(context, 0, objects);
    }

    public void setCardImageClickListener(ContentMediaClickListener cardImageClickListener) {
        this.mCardImageClickListener = cardImageClickListener;
    }

    public void setURLClickListener(ContentURLClickListener URLClickListener) {
        this.mURLClickListener = URLClickListener;
    }

    public void setFragmentListener(PublishInspectorPerformanceFragment.PublishInspectorPerformanceFragmentListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;

        final int viewType = getItemViewType(position);

        // Cards are built anew on each call and convertView is ignored; the cast is sound because
        // getItemViewType matched the exact view model class.
        if (viewType == VIEW_TYPE_CARD) {
            item = PublishInspectorUtils.getCard(
                    getContext(),
                    mCardImageClickListener,
                    mURLClickListener,
                    (PublishPostInspectorViewModel) getItem(position)
            );
        } else if (viewType == VIEW_TYPE_PERFORMANCE) {
            item = getPerformanceForView(position, convertView);
        } else if (viewType == VIEW_TYPE_DUPLICATE) {

            // The clone icon is sized to the medium square icon dimension and tinted with the
            // primary background color, then shown in the action view with the clone action color.
            Drawable drawable = Icons.getDrawable(getContext(), Icons.ActionIcons.ActionClone, getContext().getResources().getDimensionPixelSize(R.dimen.slds_square_icon_medium), getContext().getResources().getColor(R.color.background_primary));

            item = PublishInspectorUtils.getInspectorActionView(
                    getContext(),
                    getContext().getString(R.string.publish_inspector_action_duplicate),
                    drawable,
                    R.color.slds_icon_action_clone);

            // mListener is read at tap time, so setFragmentListener may be called after the row is
            // drawn; with no listener the tap does nothing.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDuplicatePost();
                    }
                }
            });
        } else {
            // Inflated against parent with attachToRoot false so it gets parent's layout params
            // without being added to parent here.
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflater.inflate(R.layout.list_item_separator, parent, false);
        }

        return item;
    }

    /**
     * The exact class check turns away recycled cards, separators and subclasses, so setContent is
     * only called on a metric set view.
     */
    private View getPerformanceForView(int position, View convertView) {
        // Reuse an old view if we can, otherwise create a new one.
        if (convertView == null || convertView.getClass() != PublishInspectorPerformanceMetricSetView.class) {
            convertView = new PublishInspectorPerformanceMetricSetView(getContext());
        }
        Object item = getItem(position);
        // If the item is not a metrics set, the view is returned as is, blank or still showing
        // what it showed before.
        if (item instanceof PublishInspectorPerformanceMetricsSet) {
            PublishInspectorPerformanceMetricsSet metricSet = (PublishInspectorPerformanceMetricsSet) item;
            ((PublishInspectorPerformanceMetricSetView) convertView).setContent(metricSet);
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_primary));
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position);

        // Exact class comparison, so subclasses of either model fall through to the string check;
        // getItem must not return null here or getClass throws.
        if (item.getClass() == PublishInspectorPerformanceMetricsSet.class) {
            return VIEW_TYPE_PERFORMANCE;
        } else if (item.getClass() == PublishPostInspectorViewModel.class) {
            return VIEW_TYPE_CARD;
        }
        // With DUPLICATE_CELL, "duplicateCell" gives VIEW_TYPE_DUPLICATE (3); any other object
        // that reaches this point gives VIEW_TYPE_SEPARATOR (2).
        if (item.equals(DUPLICATE_CELL)) {
            return VIEW_TYPE_DUPLICATE;
        }

        return VIEW_TYPE_SEPARATOR;
    }

    // No row is selectable
    @Override
    public boolean isEnabled(int position) {
        // Returning false also keeps ListView from firing item clicks, so the duplicate row relies
        // on its own OnClickListener.
        return false;
    }
}
