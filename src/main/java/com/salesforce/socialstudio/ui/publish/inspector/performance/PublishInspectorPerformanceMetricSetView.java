/*
 * Shows one named group of metrics as a title above a grid two metrics wide. The constructor
 * inflates the layout into this view and keeps its title and container. setContent then clears the
 * container and rebuilds the rows, so a recycled view can be filled again with a different set.
 */
package com.salesforce.socialstudio.ui.publish.inspector.performance;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

public class PublishInspectorPerformanceMetricSetView extends LinearLayout {
    private TypeFaceTextView mTitleTextView;
    private LinearLayout mDynamicContentView;

    public PublishInspectorPerformanceMetricSetView(Context context) {
        super(context);
        inflateSubViews();
    }

    private void inflateSubViews() {
        View v = View.inflate(getContext(), R.layout.publish_inspector_performance_list_item, this);

        mTitleTextView = (TypeFaceTextView) v.findViewById(R.id.publish_inspector_performance_title);
        mDynamicContentView = (LinearLayout) v.findViewById(R.id.publish_inspector_performance_dynamic_content);
    }

    public void setContent( PublishInspectorPerformanceMetricsSet metricsSet) {
        mTitleTextView.setText(metricsSet.getName());
        // Clearing first keeps a reused view from appending rows to those of the previous set.
        mDynamicContentView.removeAllViews();
        LinearLayout newRow =  null;
        // Metrics are placed in list order, filling each row before opening the next; five metrics
        // give rows of 2, 2 and 1, and the lone last metric spans the full row because of its
        // weight.
        for (PublishPostMetric metric: metricsSet.getMetrics()) {
            PublishInspectorPerformanceMetricView metricView = new PublishInspectorPerformanceMetricView(getContext());
            metricView.setMetric( metric.getName(), metric.getValue());
            // A new row starts when none exists yet or the current one already holds two metrics.
            if (newRow == null || newRow.getChildCount() == 2) {
                newRow = new LinearLayout(getContext());
                // Only rows after the first get the top padding, so the first row sits directly
                // under the title.
                if (mDynamicContentView.getChildCount() != 0) {
                    newRow.setPadding(0, SocialStudioApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.publish_inspector_performance_metrics_row_top_padding), 0, 0);
                }
                mDynamicContentView.addView(newRow);
            }
            newRow.addView( metricView, getViewParams());
        }
    }

    private LinearLayout.LayoutParams getHeroStatParms() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * MATCH_PARENT width with weight 1 on both children of a row makes them split its width
     * equally.
     */
    private LinearLayout.LayoutParams getViewParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        return layoutParams;
    }
}
