/*
 * Backs an Android list of GenericListViewItemInterface rows that users select, drawing each row
 * in getView with its title and either a progress indicator or a selection icon. State lives in
 * three shared lists: mItems, which subclasses fill in refreshContent, and mSelectedIds and
 * mLoadingIds, which hold item ids. toggleSelectedId edits the selection according to
 * getSelectionType. applyActionToId marks an id as loading and then calls one of the callAPIAction
 * hooks, which overrides can turn into a request instead of an immediate toggle. Each change ends
 * in notifyDataSetChanged so the rows redraw.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.ui.generic.GenericListItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseGenericListViewAdapter extends BaseAdapter{

    @Override
    public int getCount() {
        // A null item list counts as empty, so the list shows no rows before the first refresh has
        // filled mItems.
        if(mItems == null){
            return 0;
        }
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View recycledView, ViewGroup viewGroup) {
        // Reuses the recycled row when the list supplies one; the cast assumes every row passed
        // back was created by this method.
        GenericListItemView view = (GenericListItemView) recycledView;

        if(view == null) {
            view = new GenericListItemView(viewGroup.getContext());
        }

        GenericListViewItemInterface item = mItems.get(i);
        view.setTitleText(item.getGenericName());

        // Loading wins over selection: an id present in both lists shows only the progress
        // indicator, because selected is forced false while loading.
        Boolean loading = mLoadingIds.indexOf(item.getGenericId()) > -1;
        Boolean selected = !loading && mSelectedIds.indexOf(item.getGenericId()) > -1;

        if(loading){
            view.showProgressIndicator();
        }
        else {
            view.setRightImageResource(getSelectedImageForListView(selected));
            view.hideProgressIndicator();
            view.setRightImageColor(getImageColorForListView(selected));
        }

        return view;
    }

    protected int getSelectedImageForListView(boolean selected){

        // Picks one of four icons: radio buttons for SINGLE_SELECTION and check boxes for every
        // other type, each filled or empty according to selected.
        if(selected){
            if(getSelectionType() == AdapterType.SINGLE_SELECTION){
                return R.drawable.ic_radio_button_checked_black_24dp;
            } else {
                return R.drawable.ic_check_box_black_24dp;
            }
        } else {
            if(getSelectionType() == AdapterType.SINGLE_SELECTION){
                return R.drawable.ic_radio_button_unchecked_black_24dp;
            } else {
                return R.drawable.ic_check_box_outline_blank_black_24dp;
            }
        }
    }

    abstract void refreshContent(OnRefreshListener listener, boolean forceRefresh);

    public void unregisterListener(){
        mListener = null;
    }

    public interface OnRefreshListener{
        void refreshCompleted();
    }

    public AdapterType getSelectionType(){
        return AdapterType.SINGLE_SELECTION;
    }

    public enum AdapterType {
        SINGLE_SELECTION,
        MULTI_SELECTION,
        ACTION_ITEMS
    }

    public String getEmptyListTextTitle(){
        return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_items);

    }

    public String getEmptyListTextContent(){
        return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_items_extra);

    }

    /**
     * Returns the live list rather than a copy, so callers see later toggles.
     */
    public List<String> getSelectedIds(){
        return mSelectedIds;

    }

    /**
     * The list is kept by reference and later edited in place by toggles, so it must allow add,
     * remove and clear.
     */
    public void setSelectedIds(List<String> selectedIds){
        mSelectedIds = selectedIds;

    }

    public List<String> getLoadingIds(){
        return mLoadingIds;
    }

    public void setLoadingIds(List<String> loadingIds){
        mLoadingIds = loadingIds;
    }

    public void setExtras(HashMap<String, Object> extras){
        mAdapterExtras = extras;
    }

    abstract String getName();

    protected List<GenericListViewItemInterface> mItems;

    protected List<String> mSelectedIds;

    protected List<String> mLoadingIds;

    protected OnRefreshListener mListener;

    protected HashMap<String, Object> mAdapterExtras;

    /**
     * The result follows the order of mSelectedIds; ids with no matching item are skipped, and for
     * each id only the first matching item is added.
     */
    public List<GenericListViewItemInterface> getSelectedItems(){
        List<GenericListViewItemInterface> selectedItems = new ArrayList<>();

        for(String selectedId : mSelectedIds){
            for(GenericListViewItemInterface item : mItems){
                if(selectedId.equals(item.getGenericId())){
                    selectedItems.add(item);
                    break;
                }
            }
        }

        return selectedItems;
    }

    /**
     * Example in multi mode: with selection [a, b], toggling a gives [b], and then toggling c
     * gives [b, c]. Every type other than SINGLE_SELECTION takes this branch, which also clears
     * the id's loading mark.
     */
    public void toggleSelectedId(String id){
        if(getSelectionType() ==AdapterType.SINGLE_SELECTION){

            setSingleSelectedItemId(id);

        } else {
            if(mLoadingIds.indexOf(id) > -1){
                mLoadingIds.remove(id);
            }

            int index = mSelectedIds.indexOf(id);

            if(index < 0){
                mSelectedIds.add(id);
            } else {
                mSelectedIds.remove(index);
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Choosing the id that is already selected leaves it selected, since the list is cleared and
     * the id is added back.
     */
    private void setSingleSelectedItemId(String id){
        mSelectedIds.clear();
        mSelectedIds.add(id);
    }

    /**
     * A second tap on a row whose action is still pending does nothing. Otherwise the id is marked
     * loading before the hook runs, so the row shows progress, and the hook is chosen by whether
     * the id is selected now.
     */
    public void applyActionToId(int position){

        GenericListViewItemInterface item = (GenericListViewItemInterface) getItem(position);

        if(mLoadingIds.indexOf(item.getGenericId()) > -1){
            return;
        }

        mLoadingIds.add(item.getGenericId());

        Boolean selected = mSelectedIds.indexOf(item.getGenericId()) > -1;


        if(selected){
            callAPIActionForDeselectingId(position);
        } else {
            callAPIActionForSelectingId(position);
        }

        notifyDataSetChanged();
    }

    /**
     * The default action toggles the id locally at once; overrides can send a request instead and
     * toggle when its response arrives.
     */
    protected void callAPIActionForSelectingId(int position){
        GenericListViewItem item = (GenericListViewItem)getItem(position);
        String id = item.getGenericId();
        toggleSelectedId(id);
        notifyDataSetChanged();
    }

    protected void callAPIActionForDeselectingId(int position){
        GenericListViewItem item = (GenericListViewItem)getItem(position);
        String id = item.getGenericId();
        toggleSelectedId(id);
        notifyDataSetChanged();
    }

    protected int getImageColorForListView(Boolean selected){
        return R.color.default_brand_color;
    }

}
