/*
 * Lets the user edit a post's web-analytics key/value parameters and returns them to the caller.
 * The list arrives as a Parceler-wrapped intent extra and is shown in a RecyclerView whose adapter
 * holds the same list instance. Each row writes its text edits straight into its model object. New
 * rows come from a slide-up modal, either as one blank custom row or as a preset set of parameters
 * that is merged into the list. Apply drops fully blank rows and returns the list with RESULT_OK,
 * while Up returns RESULT_CANCELED.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostWebAnalytic;
import com.salesforce.socialstudio.core.utilities.WebAnalyticsUtils;
import com.salesforce.socialstudio.ui.generic.SlideUpModalOption;
import com.salesforce.socialstudio.ui.generic.SlideUpModalView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class ComposeWebAnalyticsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private WebAnalyticsAdapter adapter;
    private FloatingActionButton addButton;

    /**
     * The same list instance is held by the adapter, so every change here must be followed by the
     * matching adapter notification.
     */
    private List<PublishPostWebAnalytic> webAnalytics;
    private SlideUpModalView addSlideUpModalView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compose_web_analytics);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.compose_options_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final Bundle extras = getIntent().getExtras();
        if (extras != null && webAnalytics == null) {
            webAnalytics = (List<PublishPostWebAnalytic>) Parcels.unwrap(extras.getParcelable(getString(R.string.publish_compose_options_results_key_web_analytics)));
        }

        // With no incoming parameters, one blank row is shown so there is something to type into.
        // That row is dropped by removeEmptyFields before any add or apply.
        if (webAnalytics == null || webAnalytics.isEmpty()) {
            webAnalytics = new ArrayList<>();
            webAnalytics.add(new PublishPostWebAnalytic("", ""));
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new WebAnalyticsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setWebAnalytics(webAnalytics);
        adapter.notifyDataSetChanged();

        addSlideUpModalView = (SlideUpModalView) findViewById(R.id.add_slide_up_modal_view);
        List<SlideUpModalOption> options = new ArrayList<>();
        options.add(new SlideUpModalOption(getString(R.string.publish_compose_web_analytics_add_parameter_custom), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addField(new PublishPostWebAnalytic("", ""));
                addSlideUpModalView.hideModal();
            }
        }));
        options.add(new SlideUpModalOption(getString(R.string.publish_compose_web_analytics_add_parameter_google_analytics), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each preset is first combined with the current list by WebAnalyticsUtils, and
                // the result is then merged in one entry at a time through addField.
                addFields(WebAnalyticsUtils.combineWebAnalytics(webAnalytics, WebAnalyticsUtils.getGoogleAnalyticsParams()));
                addSlideUpModalView.hideModal();
            }
        }));
        options.add(new SlideUpModalOption(getString(R.string.publish_compose_web_analytics_add_parameter_core_metrics), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFields(WebAnalyticsUtils.combineWebAnalytics(webAnalytics, WebAnalyticsUtils.getCoremetricsParams()));
                addSlideUpModalView.hideModal();
            }
        }));
        options.add(new SlideUpModalOption(getString(R.string.publish_compose_web_analytics_add_parameter_web_trends), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFields(WebAnalyticsUtils.combineWebAnalytics(webAnalytics, WebAnalyticsUtils.getWebTrendParams()));
                addSlideUpModalView.hideModal();
            }
        }));
        options.add(new SlideUpModalOption(getString(R.string.publish_compose_web_analytics_add_parameter_dmp), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFields(WebAnalyticsUtils.combineWebAnalytics(webAnalytics, WebAnalyticsUtils.getDMPParams()));
                addSlideUpModalView.hideModal();
            }
        }));

        addSlideUpModalView.setItems(getString(R.string.publish_compose_web_analytics_add_parameter_type), options);

        addButton = (FloatingActionButton) findViewById(R.id.add_button);
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addSlideUpModalView.showModal();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_generic_list_view, menu);
        return true;
    }

    /**
     * Apply removes blank rows before saving so they are never returned, which can leave an empty
     * list. Up finishes without data.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.generic_list_view_apply) {
            removeEmptyFields();
            saveDataToIntent();
            finish();
            return true;
        } else if (id == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open modal first and leaves the screen only when no modal is showing.
        if (addSlideUpModalView.isModalVisible()) {
            addSlideUpModalView.hideModal();
        } else {
            super.onBackPressed();
        }
    }

    private void addFields(List<PublishPostWebAnalytic> combinedWebAnalytics) {
        for (PublishPostWebAnalytic webAnalytic : combinedWebAnalytics) {
            addField(webAnalytic);
        }
    }

    /**
     * Merges one parameter by key. Blank rows are removed first. An existing row with the same key
     * gets the new value and an id of "0"; otherwise the parameter is appended. For example, with
     * rows [utm_source=a] and an incoming utm_source=b, the list stays at one row, now holding b.
     * A later duplicate key in a preset overwrites the earlier one.
     */
    private void addField(PublishPostWebAnalytic webAnalytic) {
        removeEmptyFields();

        boolean webAnalyticExists = false;
        for (PublishPostWebAnalytic w : webAnalytics) {
            if (webAnalytic.getKey().equals(w.getKey())) {
                webAnalyticExists = true;
                w.setId("0");
                w.setValue(webAnalytic.getValue());
                adapter.notifyItemChanged(webAnalytics.indexOf(w));
                break;
            }
        }

        if (!webAnalyticExists) {
            webAnalytics.add(webAnalytic);
            adapter.notifyItemInserted(webAnalytics.size() - 1);
        }
    }

    /**
     * The position comes from the row's adapter position, and the adapter is notified so the list
     * and the views stay in step.
     */
    private void removeField(int position) {
        webAnalytics.remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * Removes every row whose key and value are both empty; a row with only a key or only a value
     * is kept. The position follows the shrinking list and advances only past rows that are kept,
     * so each notification uses the current index. For example, [blank, A, blank] produces
     * removals at 0 and then at 1.
     */
    private void removeEmptyFields() {
        Iterator<PublishPostWebAnalytic> iterator = webAnalytics.iterator();
        int position = 0;
        while (iterator.hasNext()) {
            PublishPostWebAnalytic webAnalytic = iterator.next();
            if (TextUtils.isEmpty(webAnalytic.getKey()) && TextUtils.isEmpty(webAnalytic.getValue())) {
                iterator.remove();
                adapter.notifyItemRemoved(position);
            } else {
                position++;
            }
        }
    }

    /**
     * Uses the same extra key that onCreate reads, so the caller can read the list back the same
     * way it sent it.
     */
    private void saveDataToIntent() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(getString(R.string.publish_compose_options_results_key_web_analytics), Parcels.wrap(webAnalytics));
        setResult(RESULT_OK, resultIntent);
    }

    private class WebAnalyticsAdapter extends RecyclerView.Adapter<WebAnalyticViewViewHolder> {

        /**
         * A reference to the activity's list, not a copy. The item count is 0 until it is set.
         */
        private List<PublishPostWebAnalytic> webAnalytics;


        public void setWebAnalytics(List<PublishPostWebAnalytic> webAnalytics) {
            this.webAnalytics = webAnalytics;
        }

        @Override
        public WebAnalyticViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.compose_web_analytics_item, parent, false);
            WebAnalyticViewViewHolder vh = new WebAnalyticViewViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(WebAnalyticViewViewHolder holder, int position) {
            holder.updateModel(webAnalytics.get(position));
        }

        @Override
        public int getItemCount() {
            return webAnalytics == null ? 0 : webAnalytics.size();
        }
    }

    private class WebAnalyticViewViewHolder extends RecyclerView.ViewHolder {

        private PublishPostWebAnalytic model;

        private EditText keyEditText;
        private EditText valueEditText;
        private ImageView minusButton;

        public WebAnalyticViewViewHolder(View view) {
            super(view);
            keyEditText = (EditText) view.findViewById(R.id.key);
            valueEditText = (EditText) view.findViewById(R.id.value);
            minusButton = (ImageView) view.findViewById(R.id.minus_button);

            // The watchers copy each edit into the bound model, so the list always holds what the
            // user typed without any save step.
            keyEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    model.setKey(keyEditText.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            valueEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    model.setValue(valueEditText.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            minusButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The button is disabled before removing so that a second tap cannot remove
                    // another row while the removal animates. updateModel turns it back on when
                    // the holder is bound again.
                    minusButton.setClickable(false);
                    int position = getAdapterPosition();
                    removeField(position);
                }
            });
        }

        /**
         * The model is assigned before the texts are set because setText fires the watchers. Doing
         * it in the other order would write this row's text into the previously bound row's model.
         */
        private void updateModel(PublishPostWebAnalytic webAnalytic) {
            this.model = webAnalytic;
            keyEditText.setText(webAnalytic.getKey());
            valueEditText.setText(webAnalytic.getValue());
            minusButton.setClickable(true);
        }
    }

}
