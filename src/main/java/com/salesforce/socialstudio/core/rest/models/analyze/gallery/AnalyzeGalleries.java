/*
 * Wraps a list of galleries and hands callers a filtered copy without two dashboard types. The
 * filter runs again on each call to getAnalyzeGalleries, and the stored list itself is never
 * changed.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.gallery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalyzeGalleries implements Serializable {

    private List<AnalyzeGallery> mAnalyzeGalleries = new ArrayList<>();

    /**
     * Stores the caller's list reference as given, replacing the empty default list.
     */
    public AnalyzeGalleries(final List<AnalyzeGallery> analyzeGalleries) {
        mAnalyzeGalleries = analyzeGalleries;
    }

    /**
     * @return only the gallery items whose dashboard type is neither AUDIENCE_EXPLORER nor GOOGLE_MY_BUSINESS.
     */
    public List<AnalyzeGallery> getAnalyzeGalleries() {
        List<String> analyzeDashboardTypeNotSupportedList = Arrays.asList("AUDIENCE_EXPLORER", "GOOGLE_MY_BUSINESS");
        List<AnalyzeGallery> analyzeGalleryFilteredList = new ArrayList<>();

        for (AnalyzeGallery analyzeGallery : mAnalyzeGalleries) {
            // contains compares with equals, so a gallery whose dashboard type is null is not
            // matched and is kept.
            if (!analyzeDashboardTypeNotSupportedList.contains(analyzeGallery.getDashboardType())) {
                analyzeGalleryFilteredList.add(analyzeGallery);
            }
        }

        return analyzeGalleryFilteredList;
    }
}
