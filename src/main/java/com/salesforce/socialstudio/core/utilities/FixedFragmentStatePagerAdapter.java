package com.salesforce.socialstudio.core.utilities;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * A pager adapter that removes the fragments of pages that leave the pager and keeps only their
 * saved state, like FragmentStatePagerAdapter. Unlike it, notifyDataSetChanged re-indexes the
 * cached fragments and saved states by the position getItemPosition reports for each fragment, so
 * subclasses may move fragments between pages: a page is then restored with its own fragment
 * instead of the one that sat at that position before, and never with another page's state.
 */
public abstract class FixedFragmentStatePagerAdapter extends PagerAdapter {

    private static final String STATE_SAVED_STATES = "states";
    private static final String STATE_FRAGMENT_PREFIX = "f";

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;

    /**
     * Indexed by position. mSavedStateOwners holds the fragment each saved state was taken from,
     * or null for states restored from a bundle, so a state can move with its fragment.
     */
    private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<Fragment.SavedState>();
    private ArrayList<Fragment> mSavedStateOwners = new ArrayList<Fragment>();
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private Fragment mCurrentPrimaryItem = null;

    public FixedFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Returns the fragment for the given position. Called only when the position has no cached
     * fragment.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mFragments.size() > position) {
            Fragment f = mFragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        if (mSavedState.size() > position) {
            Fragment.SavedState fss = mSavedState.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment);

        return fragment;
    }

    /**
     * Saves the fragment's state under the position it is cached at, which after a move may
     * differ from the position passed in. A fragment no longer cached (dropped as POSITION_NONE)
     * is removed without keeping its state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        int index = mFragments.indexOf(fragment);
        if (index >= 0) {
            while (mSavedState.size() <= index) {
                mSavedState.add(null);
                mSavedStateOwners.add(null);
            }
            mSavedState.set(index, fragment.isAdded()
                    ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
            mSavedStateOwners.set(index, fragment);
            mFragments.set(index, null);
        }

        mCurTransaction.remove(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Moves each cached fragment to the position getItemPosition now reports for it
     * (POSITION_UNCHANGED keeps the position, POSITION_NONE drops it) and keeps only the saved
     * states whose fragments stay where they were, so a page is never restored from the state of
     * another page. Then lets the pager re-read the positions.
     */
    @Override
    public void notifyDataSetChanged() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null) {
                int newPosition = newPosition(f, i);
                if (newPosition != POSITION_NONE) {
                    setAt(fragments, newPosition, f);
                }
            }
        }

        ArrayList<Fragment.SavedState> savedState = new ArrayList<Fragment.SavedState>();
        ArrayList<Fragment> savedStateOwners = new ArrayList<Fragment>();
        for (int i = 0; i < mSavedState.size(); i++) {
            Fragment.SavedState state = mSavedState.get(i);
            Fragment owner = mSavedStateOwners.get(i);
            // A state whose fragment now reports another position is dropped rather than moved:
            // the subclass has given that fragment a new page, and the state still describes the
            // old one. States restored from a bundle have no known fragment and stay in place.
            if (state != null && (owner == null || newPosition(owner, i) == i)) {
                setAt(savedState, i, state);
                setAt(savedStateOwners, i, owner);
            }
        }

        mFragments = fragments;
        mSavedState = savedState;
        mSavedStateOwners = savedStateOwners;
        super.notifyDataSetChanged();
    }

    private int newPosition(Fragment fragment, int oldPosition) {
        int position = getItemPosition(fragment);
        return position == POSITION_UNCHANGED ? oldPosition : position;
    }

    private static <T> void setAt(ArrayList<T> list, int position, T item) {
        while (list.size() <= position) {
            list.add(null);
        }
        list.set(position, item);
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        if (mSavedState.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[mSavedState.size()];
            mSavedState.toArray(fss);
            state.putParcelableArray(STATE_SAVED_STATES, fss);
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                mFragmentManager.putFragment(state, STATE_FRAGMENT_PREFIX + i, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray(STATE_SAVED_STATES);
            mSavedState.clear();
            mSavedStateOwners.clear();
            mFragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    mSavedState.add((Fragment.SavedState) fss[i]);
                    mSavedStateOwners.add(null);
                }
            }
            for (String key : bundle.keySet()) {
                if (key.startsWith(STATE_FRAGMENT_PREFIX)) {
                    int index = Integer.parseInt(key.substring(STATE_FRAGMENT_PREFIX.length()));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        f.setMenuVisibility(false);
                        setAt(mFragments, index, f);
                    }
                }
            }
        }
    }
}
