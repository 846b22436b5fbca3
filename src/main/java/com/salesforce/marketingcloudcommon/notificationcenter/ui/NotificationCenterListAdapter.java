package com.salesforce.marketingcloudcommon.notificationcenter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.salesforce.marketingcloudcommon.R;
import com.salesforce.marketingcloudcommon.generic.ui.ListViewItemsLoadingIndicator;
import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per notification, plus a loading row at the end while more pages exist. The adapter
 * keeps its own copy of the notifications, so callers may clear or reuse the lists they pass in.
 */
public class NotificationCenterListAdapter extends BaseAdapter {

    /**
     * Told when the loading row comes into view, once for each list set on the adapter.
     */
    public interface MoreNotificationsListener {
        void requestMoreNotifications();
    }

    private static final int VIEW_TYPE_NOTIFICATION = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final long IMAGE_FADE_MS = 400L;

    private Context mContext;
    private List<Notification> mNotifications;
    private MoreNotificationsListener mListener;
    private NotificationCenterListItemTheme mTheme = new NotificationCenterListItemDefaultTheme();
    private boolean mLoadMore = false;
    /**
     * Set once the listener has been asked for the next page, so redraws of the loading row do
     * not ask again until a new list arrives.
     */
    private boolean mMoreRequested = false;

    public NotificationCenterListAdapter(Context context, List<Notification> notifications,
                                         MoreNotificationsListener listener) {
        mContext = context;
        mNotifications = new ArrayList<>(notifications);
        mListener = listener;
    }

    public void setTheme(NotificationCenterListItemTheme theme) {
        if (theme != null) {
            mTheme = theme;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a copy of the given list. With loadMore, a loading row follows them.
     */
    public void setNotifications(List<Notification> notifications, boolean loadMore) {
        mNotifications = new ArrayList<>(notifications);
        mLoadMore = loadMore;
        mMoreRequested = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mNotifications = new ArrayList<>();
        mLoadMore = false;
        mMoreRequested = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNotifications.size() + (mLoadMore ? 1 : 0);
    }

    /**
     * Null for the loading row.
     */
    @Override
    public Object getItem(int position) {
        return position < mNotifications.size() ? mNotifications.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mNotifications.size() ? VIEW_TYPE_NOTIFICATION : VIEW_TYPE_LOADING;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == VIEW_TYPE_NOTIFICATION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_LOADING) {
            if (!(convertView instanceof ListViewItemsLoadingIndicator)) {
                convertView = new ListViewItemsLoadingIndicator(mContext);
            }
            if (!mMoreRequested && mListener != null) {
                mMoreRequested = true;
                mListener.requestMoreNotifications();
            }
            return convertView;
        }

        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mcc_notification_list_item, parent, false);
            holder = new ViewHolder();
            holder.mIcon = (ImageView) convertView.findViewById(R.id.mcc_notification_icon);
            holder.mText = (TextView) convertView.findViewById(R.id.mcc_notification_text);
            holder.mDate = (TextView) convertView.findViewById(R.id.mcc_notification_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Notification notification = mNotifications.get(position);
        boolean read = notification.isRead();

        convertView.setBackgroundColor(read ? mTheme.getReadBackgroundColor() : mTheme.getUnreadBackgroundColor());
        holder.mText.setText(notification.getText());
        holder.mText.setTextColor(mTheme.getTextColor());
        holder.mText.setTypeface(read ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        holder.mDate.setText(notification.getPublishedDate());
        holder.mDate.setTextColor(mTheme.getDateTextColor());

        // The type icon, tinted with the notification's color, shows until an avatar at the icon
        // URL has loaded, and stays when there is no URL.
        WebServicesUtils.setImage(notification.getIconImageUrl(), holder.mIcon, PictureFitHelper.FitType.FILL,
                null, IMAGE_FADE_MS, true, null, getTintedIcon(notification));

        return convertView;
    }

    /**
     * A copy of the icon tinted with the background color, or the icon as it is when the color
     * is missing or cannot be parsed.
     */
    private Drawable getTintedIcon(Notification notification) {
        Drawable icon = notification.getIconImage();
        String color = notification.getBackgroundColor();
        if (icon == null || color == null) {
            return icon;
        }
        try {
            int colorInt = Color.parseColor(color);
            icon = icon.mutate();
            icon.setColorFilter(new PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN));
        } catch (IllegalArgumentException e) {
            // Unknown color: the icon keeps its own colors.
        }
        return icon;
    }

    private static class ViewHolder {
        ImageView mIcon;
        TextView mText;
        TextView mDate;
    }
}
