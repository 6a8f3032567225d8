package com.draroria.poputchik.ui;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

/**
 * Chained editor over one SharedPreferences editor. Edits to these keys are staged and take effect
 * only when the editor is applied.
 */
public final class SearchFilterPreferences
    extends EditorHelper<SearchFilterPreferences>
{

    /**
     * Package-private, so only code in this package can create an editor.
     */
    SearchFilterPreferences(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public BooleanPrefEditorField<SearchFilterPreferences> getShouldShowDrivers() {
        return booleanField("shouldShowDrivers");
    }

    public BooleanPrefEditorField<SearchFilterPreferences> getShouldShowCustomers() {
        return booleanField("shouldShowCustomers");
    }

    public BooleanPrefEditorField<SearchFilterPreferences> getFilterByTime() {
        return booleanField("filterByTime");
    }

    public IntPrefEditorField<SearchFilterPreferences> getMinutesToDeparture() {
        return intField("minutesToDeparture");
    }

    /**
     * Key strings must match the names used when reading, or writes end up under a key nobody
     * reads.
     */
    public IntPrefEditorField<SearchFilterPreferences> getFiltrationRadius() {
        return intField("filtrationRadius");
    }

    //Filtering by route
    public BooleanPrefEditorField<SearchFilterPreferences> getSearchByRoute() {
        return booleanField("searchByRoute");
    }

    public StringPrefEditorField<SearchFilterPreferences> getFromLocation() {
        return stringField("fromLocation");
    }

    public StringPrefEditorField<SearchFilterPreferences> getToLocation() {
        return stringField("toLocation");
    }
}
