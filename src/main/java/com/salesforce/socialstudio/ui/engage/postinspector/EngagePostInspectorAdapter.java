/*
 * Supplies the post inspector's tab pages to a ViewPager in a fixed order: Details, an optional
 * Macros tab, Activity, then an optional Conversation tab. The two visibility flags drive
 * everything. getCount sizes the tab strip from them, getTabType maps a position to a tab for
 * getItem and getPageTitle, and getItemPosition maps an existing fragment back to its index. Each
 * setter calls notifyDataSetChanged, so the pager asks for the count and positions again after a
 * flag changes.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

public class EngagePostInspectorAdapter extends FragmentPagerAdapter {


    /**
     * Macros starts shown and Conversation hidden, so a new adapter has three pages: Details,
     * Macros and Activity.
     */
    private boolean mIsMacrosTabVisible = true;
    private boolean mIsConversationTabVisible;

    /**
     * One instance per tab, created with the adapter; instantiateItem may replace these with the
     * fragments the FragmentManager actually holds.
     */
    private EngagePostInspectorActivityFragment activityFragment = new EngagePostInspectorActivityFragment();
    private EngagePostInspectorMacrosFragment macrosFragment = new EngagePostInspectorMacrosFragment();
    private EngagePostInspectorDetailsFragment detailsFragment = new EngagePostInspectorDetailsFragment();
    private EngagePostInspectorConversationFragment conversationFragment = new EngagePostInspectorConversationFragment();

    public EngagePostInspectorAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setMacrosTabVisible(boolean macrosTabVisible) {
        mIsMacrosTabVisible = macrosTabVisible;
        notifyDataSetChanged();
    }

    public void setIsConversationTabVisible(boolean isConversationTabVisible) {
        mIsConversationTabVisible = isConversationTabVisible;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int index) {
        EngagePostInspectorAdapter.Tabs tab = getTabType(index);

        if (tab == EngagePostInspectorAdapter.Tabs.DETAILS) {
            return detailsFragment;
        } else if (tab == EngagePostInspectorAdapter.Tabs.MACROS) {
            return macrosFragment;
        } else if (tab == EngagePostInspectorAdapter.Tabs.CONVERSATION) {
            return conversationFragment;
        } else {
            return activityFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager already keeps for this position
        // instead of calling getItem. The matching field is pointed at that fragment so the
        // equality tests in getItemPosition compare against the live instances.
        Object object = super.instantiateItem(container, position);

        if (object.getClass() == EngagePostInspectorActivityFragment.class) {
            activityFragment = (EngagePostInspectorActivityFragment) object;
        } else if (object.getClass() == EngagePostInspectorMacrosFragment.class) {
            macrosFragment = (EngagePostInspectorMacrosFragment) object;
        } else if (object.getClass() == EngagePostInspectorDetailsFragment.class) {
            detailsFragment = (EngagePostInspectorDetailsFragment) object;
        } else if (object.getClass() == EngagePostInspectorConversationFragment.class) {
            conversationFragment = (EngagePostInspectorConversationFragment) object;
        }

        return object;
    }

    @Override
    public int getCount() {
        // Two fixed tabs plus one for each visible optional tab; for example, macros hidden and
        // conversation shown gives 2 + 0 + 1 = 3.
        if (mIsMacrosTabVisible && mIsConversationTabVisible) {
            return 4;
        } else if (mIsMacrosTabVisible) {
            return 3;
        } else if (mIsConversationTabVisible) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // The pager calls this for each existing page after notifyDataSetChanged, and the index
        // must agree with getTabType. With macros hidden, Activity moves from 2 to 1 and
        // Conversation from 3 to 2; Details and any unmatched object report 0.
        if (object.equals(conversationFragment)) {
            if (mIsMacrosTabVisible) {
                return 3;
            } else {
                return 2;
            }
        } else if (object.equals(activityFragment)) {
            if (mIsMacrosTabVisible) {
                return 2;
            } else {
                return 1;
            }
        } else if (object.equals(macrosFragment)) {
            return 1;
        }

        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EngagePostInspectorAdapter.Tabs tab = getTabType(position);

        if (tab == EngagePostInspectorAdapter.Tabs.DETAILS) {
            return SocialStudioApplication.getContext().getString(R.string.engage_post_inspector_details);
        } else if (tab == EngagePostInspectorAdapter.Tabs.MACROS) {
            return SocialStudioApplication.getContext().getString(R.string.engage_post_inspector_macros);
        } else if (tab == EngagePostInspectorAdapter.Tabs.CONVERSATION) {
            return SocialStudioApplication.getContext().getString(R.string.engage_post_inspector_conversation);
        } else {
            return SocialStudioApplication.getContext().getString(R.string.engage_post_inspector_activity);
        }
    }

    /**
     * Position 0 is always Details, positions shift left by one when macros is hidden, and
     * anything from 3 up is Conversation. For example, position 2 gives CONVERSATION with macros
     * hidden and ACTIVITY with macros shown.
     */
    private EngagePostInspectorAdapter.Tabs getTabType(int position) {
        if (position == 0) {
            return EngagePostInspectorAdapter.Tabs.DETAILS;
        } else if (position == 1) {
            if (mIsMacrosTabVisible) {
                return EngagePostInspectorAdapter.Tabs.MACROS;
            } else {
                return EngagePostInspectorAdapter.Tabs.ACTIVITY;
            }
        } else if (position == 2) {
            if (mIsMacrosTabVisible) {
                return EngagePostInspectorAdapter.Tabs.ACTIVITY;
            } else {
                return EngagePostInspectorAdapter.Tabs.CONVERSATION;
            }
        } else {
            return EngagePostInspectorAdapter.Tabs.CONVERSATION;
        }
    }

    public static enum Tabs {
        DETAILS, MACROS, ACTIVITY, CONVERSATION
    }

}
