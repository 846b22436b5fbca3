/*
 * Shows the general preference screen and keeps the QA picker preference's summary in step with
 * its stored value. For a list preference, the summary is the display entry that matches the
 * selected value. For any other preference, it is the raw string.
 */
package com.salesforce.socialstudio.ui.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.salesforce.socialstudio.R;

public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);
        bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_qa_picker_key)));
    }

    private void bindPreferenceSummaryToValue(Preference preference) {
        preference.setOnPreferenceChangeListener(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(preference.getContext());
        // An empty default is used when nothing is stored. For a list preference, that matches no
        // entry, so the summary is left as the XML defines it.
        String value = prefs.getString(preference.getKey(), "");
        // Called directly to set the initial summary, because the listener only fires on later
        // changes.
        onPreferenceChange(preference, value);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int prefIndex = listPreference.findIndexOfValue(stringValue);
            // findIndexOfValue returns -1 for an unknown value. The summary is then left unchanged
            // rather than indexing out of range.
            if (prefIndex >= 0) {
                preference.setSummary(listPreference.getEntries()[prefIndex]);
            }
        } else {
            preference.setSummary(stringValue);
        }
        // Returning true accepts the change, so the new value is saved.
        return true;
    }
}
