/*
 * Renders the publish inspector's mixed item list, one row per item, choosing each row's kind from
 * the item itself. getItemViewType sorts items by exact class (info object, post view model, post
 * case) or by equality with the public marker strings, and anything else becomes a separator.
 * getView switches on that type and builds a new view on every call. The click listeners and the
 * approval-enabled flag are only read while a row is being built. setApprovalButtonsEnabled asks
 * the list to rebuild its rows, and isEnabled leaves only the edit, delete and duplicate rows
 * clickable.
 */
package com.salesforce.socialstudio.ui.publish.inspector.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.salesforce.designsystem.Icons;
import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ContentURLClickListener;
import com.salesforce.socialstudio.ui.publish.PublishPostInspectorViewModel;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorUtils;

import java.util.List;

public class PublishInspectorInfoListViewAdapter extends ArrayAdapter<Object> {

    /**
     * Callers put these strings in the item list as row markers, and getItemViewType matches them
     * with equals. SEPARATOR_CELL is never tested directly: it becomes a separator because it
     * matches nothing else.
     */
    public final static String SEPARATOR_CELL = "separatorCell";
    public final static String DELETE_CELL = "deleteCell";
    public final static String EDIT_CELL = "editCell";
    public final static String DUPLICATE_CELL = "duplicateCell";
    public final static String POST_TO_INSTAGRAM_CELL = "instagramCell";

    /**
     * Row type codes returned by getItemViewType; getView and isEnabled compare against them.
     */
    private final int VIEW_TYPE_CARD = 0;
    private final int VIEW_TYPE_INFO = 1;
    private final int VIEW_TYPE_SEPARATOR = 2;
    private final int VIEW_TYPE_APPROVAL = 3;
    private final int VIEW_TYPE_EDIT = 4;
    private final int VIEW_TYPE_DELETE = 5;
    private final int VIEW_TYPE_POST_TO_INSTAGRAM = 6;
    private final int VIEW_TYPE_DUPLICATE = 7;

    private ContentMediaClickListener mCardImageClickListener;
    private ContentURLClickListener mURLClickListener;
    private View.OnClickListener mPostToInstagramClickListener;
    private View.OnClickListener mPostToInstagramDeclinedClickListener;
    private PublishInspectorInfoApprovalView.ApprovalButtonsClickListener mApprovalButtonsClickListener;
    /**
     * Starts true and is handed to each approval view as that view is built.
     */
    private boolean mApprovalButtonsEnabled = true;

    public PublishInspectorInfoListViewAdapter(Context context, List<Object> objects) {
        // Resource id 0 because getView builds or inflates every row itself and never uses
        // ArrayAdapter's default layout.
        super(context, 0, objects);
    }

    /**
     * These setters only store the listener, so rows already on screen keep the listener they were
     * built with until the list rebuilds them.
     */
    public void setCardImageClickListener(ContentMediaClickListener cardImageClickListener) {
        mCardImageClickListener = cardImageClickListener;
    }

    public void setURLClickListener(ContentURLClickListener urlClickListener) {
        mURLClickListener = urlClickListener;
    }

    public void setApprovalsClickListener(PublishInspectorInfoApprovalView.ApprovalButtonsClickListener listener) {
        mApprovalButtonsClickListener = listener;
    }

    public void setPostToInstagramClickListener(View.OnClickListener listener) {
        mPostToInstagramClickListener = listener;
    }

    public void setPostToInstagramDeclinedClickListener(View.OnClickListener listener) {
        mPostToInstagramDeclinedClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_CARD) {
            // The cast holds because getItemViewType returns VIEW_TYPE_CARD only when the item's
            // class is exactly PublishPostInspectorViewModel.
            view = PublishInspectorUtils.getCard(getContext(), mCardImageClickListener, mURLClickListener, (PublishPostInspectorViewModel) getItem(position));
        } else if (viewType == VIEW_TYPE_INFO) {
            view = getInfoView(position, parent);
        } else if (viewType == VIEW_TYPE_APPROVAL) {
            view = getApprovalView(position);
        } else if(viewType == VIEW_TYPE_DELETE) {

            // Each action row gets a medium square icon tinted with the primary background colour,
            // set against its own action colour.
            Drawable icon = Icons.getDrawable(getContext(), Icons.ActionIcons.ActionDelete
                    , getContext().getResources().getDimensionPixelSize(R.dimen.slds_square_icon_medium), ContextCompat.getColor(getContext(), R.color.background_primary));
            view = PublishInspectorUtils.getInspectorActionView(getContext(),
                    getContext().getString(R.string.publish_inspector_action_delete),
                    icon, R.color.slds_icon_action_delete);

        } else if(viewType == VIEW_TYPE_EDIT) {

            Drawable icon = Icons.getDrawable(getContext(), Icons.ActionIcons.ActionEdit
                    , getContext().getResources().getDimensionPixelSize(R.dimen.slds_square_icon_medium), ContextCompat.getColor(getContext(), R.color.background_primary));
            view = PublishInspectorUtils.getInspectorActionView(getContext(),
                    getContext().getString(R.string.publish_inspector_action_edit),
                    icon, R.color.slds_icon_action_apex);

        } else if (viewType == VIEW_TYPE_POST_TO_INSTAGRAM) {
            view = getPostToInstagramView();
        } else if (viewType == VIEW_TYPE_DUPLICATE) {
            Drawable icon = Icons.getDrawable(getContext(), Icons.ActionIcons.ActionClone
                    , getContext().getResources().getDimensionPixelSize(R.dimen.slds_square_icon_medium), ContextCompat.getColor(getContext(), R.color.background_primary));
            view = PublishInspectorUtils.getInspectorActionView(getContext(),
                    getContext().getString(R.string.publish_inspector_action_duplicate),
                    icon, R.color.slds_icon_action_clone);

        } else {
            // Fallback for every unmatched item, including SEPARATOR_CELL itself.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item_separator, parent, false);
        }

        return view;
    }

    private View getInfoView(int position, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_title_description, parent, false);

        // The first and last info rows get extra top and bottom padding, so the run of info rows
        // is padded as one block. For example, with [card, separator, info, info, separator],
        // position 2 gets the top padding and position 3 the bottom. A lone info row gets both.
        // Each check scans the whole list.
        if(getFirstInfoPosition() == position) {
            view.setPadding(view.getPaddingLeft(),
                    SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.publish_post_details_info_padding),
                    view.getPaddingRight(), view.getPaddingBottom());
        }

        if(getLastInfoPosition() == position) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                    SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.publish_post_details_info_padding));
        }

        PublishInspectorInfoObject obj = (PublishInspectorInfoObject) getItem(position);

        TypeFaceTextView title = (TypeFaceTextView) view.findViewById(R.id.list_item_title);
        // The null checks leave the row blank if the layout lacks either text view.
        if (title != null) {
            title.setText(obj.getTitle());
        }

        TypeFaceTextView description = (TypeFaceTextView) view.findViewById(R.id.list_item_description);
        if (description != null) {
            description.setText(obj.getDescription());
        }

        return view;
    }

    private View getApprovalView(int position) {
        PublishInspectorInfoApprovalView approvalView = new PublishInspectorInfoApprovalView(getContext());

        PublishPostCase postCase = ((PublishPostCase)getItem(position));

        // Falls back to an empty title when the case has no producer or the producer has no title.
        String pubGroupTitle = postCase.getProducer() != null && postCase.getProducer().getTitle() != null ?
                postCase.getProducer().getTitle() :
                "";
        approvalView.setModelInfo(pubGroupTitle);
        approvalView.setApprovalButtonsClickListener(mApprovalButtonsClickListener);
        approvalView.setApprovalButtonsEnabled(mApprovalButtonsEnabled);

        return approvalView;
    }

    private View getPostToInstagramView() {
        final PublishInspectorPostToInstagramView postToInstagramView = new PublishInspectorPostToInstagramView(getContext());
        postToInstagramView.setOnPostToInstagramButtonTap(mPostToInstagramClickListener);
        postToInstagramView.setOnPostToInstagramDeclineButtonTap(mPostToInstagramDeclinedClickListener);
        return postToInstagramView;
    }

    public void setApprovalButtonsEnabled(boolean approvalButtonsEnabled) {
        mApprovalButtonsEnabled = approvalButtonsEnabled;
        // Makes the list rebuild its rows, so approval views already built pick up the new flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        // The comparison uses exact class, so a subclass of these types falls through to the
        // string checks and ends up as a separator. A null item would throw NullPointerException
        // here.
        if (obj.getClass() == PublishInspectorInfoObject.class) {
            return VIEW_TYPE_INFO;
        } else if (obj.getClass() == PublishPostInspectorViewModel.class) {
            return VIEW_TYPE_CARD;
        } else if(obj.getClass() == PublishPostCase.class) {
            return VIEW_TYPE_APPROVAL;
        } else if(obj.equals(EDIT_CELL)) {
            return VIEW_TYPE_EDIT;
        } else if(obj.equals(DELETE_CELL)) {
            return VIEW_TYPE_DELETE;
        } else if (obj.equals(DUPLICATE_CELL)) {
            return VIEW_TYPE_DUPLICATE;
        } else if (obj.equals(POST_TO_INSTAGRAM_CELL)) {
            return VIEW_TYPE_POST_TO_INSTAGRAM;
        } else {
            return VIEW_TYPE_SEPARATOR;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        // Only the three action rows respond to list item clicks. The approval and Instagram rows
        // handle taps through their own buttons.
        return viewType == VIEW_TYPE_DELETE || viewType == VIEW_TYPE_EDIT || viewType == VIEW_TYPE_DUPLICATE;
    }

    /**
     * Returns -1 when there are no info rows, which never equals a real position.
     */
    private int getFirstInfoPosition() {
        for (int position = 0; position < getCount(); position++) {
            if (getItemViewType(position) == VIEW_TYPE_INFO) {
                return position;
            }
        }

        return -1;
    }

    private int getLastInfoPosition() {
        for (int position = getCount() - 1; position >= 0; position--) {
            if (getItemViewType(position) == VIEW_TYPE_INFO) {
                return position;
            }
        }

        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
