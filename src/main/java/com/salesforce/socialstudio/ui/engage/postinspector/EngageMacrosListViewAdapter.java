/*
 * Backs a list of macros that can be applied to a fixed set of posts and topics. Each row's state
 * comes from two lists of macro ids: an id in mExecuting shows a spinner, an id in mCompleted
 * shows a done mark, and any other id shows the apply button. Tapping apply records the id as
 * executing and posts an ExecuteEngageMacroEvent on the event bus. The owner must then call
 * macroCompleted, which moves the id to the completed list and redraws. setAdapterState,
 * getExecuting and getCompleted let the owner carry both lists across recreation.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.macro.EngageMacro;
import com.salesforce.socialstudio.core.rest.services.engage.macros.ExecuteEngageMacroEvent;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.macros.MacroListItemView;

import java.util.ArrayList;
import java.util.List;

public class EngageMacrosListViewAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until setMacros supplies data.
     */
    private List<EngageMacro> mMacros = new ArrayList<EngageMacro>();
    private List<Long> mPostIds;
    private List<Long> mTopicIds;
    
    //We keep track of macros which are still executing and completed, so that if state is passed in, we can restore it
    private List<Integer> mExecuting = new ArrayList<Integer>();
    private List<Integer> mCompleted = new ArrayList<Integer>();
    
    public EngageMacrosListViewAdapter(List<Long> postIds,List<Long> topicIds) {
        super();
        mPostIds = postIds;
        mTopicIds = topicIds;
    }

    /**
     * Stores the caller's lists themselves, so later adds and removes here change them too. It
     * does not notify, so visible rows keep their old state until the next redraw.
     */
    public void setAdapterState(List<Integer> executing, List<Integer> completed){
        mExecuting = executing;
        mCompleted = completed;
    }
    
    public void setMacros(List<EngageMacro> macros) {
        mMacros = macros;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMacros.size();
    }

    @Override
    public Object getItem(int pos) {
        return mMacros.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return mMacros.get(pos).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter creates is a MacroListItemView.
        MacroListItemView itemView = (MacroListItemView) convertView;
        if (itemView == null) {
            final Context context = parent.getContext();
            itemView = new MacroListItemView(context);
        }

        final EngageMacro macro = (EngageMacro) getItem(position);

        itemView.setTitleText(macro.getName());
        itemView.setButtonText(SocialStudioApplication.getContext().getString(R.string.engage_macro_button_title));
        itemView.setBackgroundColor(ContextCompat.getColor(SocialStudioApplication.getContext(),R.color.background_primary));

        // Executing is checked first, so an id found in both lists shows the progress indicator.
        if (mExecuting.contains(macro.getId())) {
           itemView.showProgressIndicator();
        } else if (mCompleted.contains(macro.getId())) {
           itemView.showDoneImageView();
        } else {
           itemView.showApplyButton();
        }

        // The anonymous listener below needs a final reference to the row it updates.
        final MacroListItemView finalView = itemView;

        itemView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time, so a second tap while the macro is running is
                // ignored instead of posting a duplicate request.
                if (!mExecuting.contains(macro.getId())) {
                   finalView.showProgressIndicator();
                   executeMacroOnPost(macro);
                }
            }
        });

        return itemView;
    }

  private void executeMacroOnPost(EngageMacro macro) {

      // Bumps the application's idling-resource count before the request is posted on the bus.
      SocialStudioApplication.getApplication().incrementIdlingResource();
      UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_MACRO_APPLIED);
      mExecuting.add(macro.getId());
      // One request covers every post id and topic id given to the constructor.
      EventBus.post(new ExecuteEngageMacroEvent(macro.getId(), mPostIds, mTopicIds));
  }

  public void macroCompleted(Integer macroId){
    // Because macroId is an Integer, this calls remove(Object) and drops the value itself. For id
    // 5 it removes the entry 5, not the element at index 5.
    mExecuting.remove(macroId);
    mCompleted.add(macroId);
    notifyDataSetChanged();
  }

  public List<Integer> getExecuting() {
      return mExecuting;
  }

  public List<Integer> getCompleted() {
      return mCompleted;
  }

}
