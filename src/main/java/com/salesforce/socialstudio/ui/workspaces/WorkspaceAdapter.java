package com.salesforce.socialstudio.ui.workspaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspace;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Custom adapter to keep track of workspaces
 */

public class WorkspaceAdapter extends ArrayAdapter<Workspace>
{

	/**
	 * Full unfiltered list. The adapter's own contents are the displayed, filtered list, rebuilt
	 * from this one by the filter.
	 */
	private List<Workspace> items;
	private int mSelectedPosition = 0;
	private Workspace mSelectedWorkspace = null;
	private Filter mFilter;

	public WorkspaceAdapter(Context context, ArrayList<Workspace> locations)
	{
		// Resource 0 because getView inflates its own row layout.
		super(context, 0, locations);
		this.items = new CopyOnWriteArrayList<>();
	}
	public List<Workspace> getItems()
	{
		return items;
	}

	public void setItems(List<Workspace> items)
	{
		this.items = new CopyOnWriteArrayList<>(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Get the data item for this position
		Workspace workspace = getItem(position);

		// Check if an existing view is being reused, otherwise inflate the view
		if (convertView == null)
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.workspace_list_item, parent, false);
		}
		// Lookup view for data population
		RadioButton workspaceRadioButton = convertView.findViewById(R.id.list_item_radio_button);

		// Once a row has been tapped, the tapped position decides the check. Before that, rows are
		// matched by id with the stored workspace.
		if (mSelectedWorkspace != null)
		{
			// mSelectedPosition indexes the displayed list, which may be filtered.
			workspaceRadioButton.setChecked(position == mSelectedPosition);
		}
		else if (AppUserSettings.INSTANCE.getSelectedWorkspace() != null)
		{
			if (workspace.getId().equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId()))
			{
				workspaceRadioButton.setChecked(true);
			}
			else
			{
				workspaceRadioButton.setChecked(false);
			}
		}

		// Populate the data into the template view using the data object
		TypeFaceTextView workspaceName = convertView.findViewById(R.id.list_item_workspace_text_view);
		workspaceName.setText(workspace.name);

		// Populate workspace icon, with the default icon as placeholder
		loadBitmap((ImageView) convertView.findViewById(R.id.list_item_icon), workspace);

		// Return the completed view to render on screen
		return convertView;
	}

	public void loadBitmap(ImageView imageView, Workspace workspace)
	{
		WebServicesUtils.setImage(
				workspace.getLogoUrl(),
				imageView,
				PictureFitHelper.FitType.FILL,
				SecureContentProxyHelper.getInstance(),
				400L,
				true,
				null,
				ContextCompat.getDrawable(imageView.getContext(), R.drawable.default_workspace));
	}

	public void setCurrentPosition(int position)
	{
		mSelectedPosition = position;
		// getItem reads the displayed list, so the position must be below its current count.
		mSelectedWorkspace = getItem(mSelectedPosition);
		notifyDataSetChanged();
	}

	public Workspace getSelectedWorkspace()
	{
		return mSelectedWorkspace;
	}

	public void clearSelectedWorkspace()
	{
		mSelectedWorkspace = null;
		notifyDataSetChanged();
	}

	@Override
	public Filter getFilter()
	{
		// One Filter for the adapter. Android runs its performFiltering passes one after another on
		// a worker thread and publishResults on the UI thread in the same order, so a pass over
		// an earlier page never replaces the list of a later one.
		if (mFilter != null)
		{
			return mFilter;
		}
		mFilter = new Filter()
		{
			@Override
			protected FilterResults performFiltering(CharSequence constraint)
			{
				// Case-insensitive substring match in the default locale. An empty query keeps
				// every workspace with a non-null name. Null entries and null names are always
				// dropped.
				String query = constraint.toString().toLowerCase();
				final List<Workspace> list = new ArrayList<>();
				for (Workspace workspace : WorkspaceAdapter.this.items)
				{

					if (workspace != null && workspace.getName() != null && workspace.getName().toLowerCase().contains(query))
					{
						list.add(workspace);
					}
				}

				FilterResults results = new FilterResults();
				results.values = list;
				results.count = list.size();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results)
			{
				// Only the displayed list is replaced; items stays intact for the next filter.
				clear();
				if(results.values != null)
				{
					addAll((List<Workspace>) results.values);
				}
				notifyDataSetChanged();
			}
		};
		return mFilter;
	}
}
