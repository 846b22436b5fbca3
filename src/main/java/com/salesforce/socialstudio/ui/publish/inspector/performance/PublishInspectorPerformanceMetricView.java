/*
 * Shows a single metric as a value text over a name text, inflated once from its layout in the
 * constructor. setMetric only replaces the two texts, so it can be called again to show another
 * metric.
 */
package com.salesforce.socialstudio.ui.publish.inspector.performance;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;

public class PublishInspectorPerformanceMetricView extends LinearLayout {

    private TypeFaceTextView mValueTextView;
    private TypeFaceTextView mNameTextView;

    public PublishInspectorPerformanceMetricView(Context context) {
        super(context);
        inflateSubViews();
    }

    private void inflateSubViews() {
        View v = View.inflate(getContext(), R.layout.publish_inspector_performance_metric, this);

        mValueTextView = (TypeFaceTextView) v.findViewById(R.id.publish_inspector_performance_metric_value);
        mNameTextView = (TypeFaceTextView) v.findViewById(R.id.publish_inspector_performance_metric_name);
    }

    /**
     * Both strings arrive already formatted and are set as given.
     */
    public void setMetric(String name, String value) {
        mValueTextView.setText(value);
        mNameTextView.setText(name);
    }
}
