/*
 * Typed accessors for the filter settings. Each returns a boolean, int or string field editor
 * bound to a fixed preference key, and each field editor returns this editor, so several puts can
 * be chained before one apply.
 */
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
public final class FilterPrefsEditor
    extends EditorHelper<FilterPrefsEditor>
{

    /**
     * Package-private, so only code in this package can create an editor.
     */
    FilterPrefsEditor(SharedPreferences sharedPreferences) {
        // EditorHelper takes its editor from these preferences, and every field below writes
        // through that one editor.
        super(sharedPreferences);
    }

    public BooleanPrefEditorField<FilterPrefsEditor> getShouldShowDrivers() {
        // Calling a getter writes nothing; a value is staged only when put is called on the
        // returned field.
        return booleanField("shouldShowDrivers");
    }

    public BooleanPrefEditorField<FilterPrefsEditor> getShouldShowCustomers() {
        return booleanField("shouldShowCustomers");
    }

    public BooleanPrefEditorField<FilterPrefsEditor> getFilterByTime() {
        return booleanField("filterByTime");
    }

    /**
     * SharedPreferences throws ClassCastException when a key is read as another type than it was
     * written, so readers of these int keys must read them as int.
     */
    public IntPrefEditorField<FilterPrefsEditor> getMinutesToDeparture() {
        return intField("minutesToDeparture");
    }

    /**
     * Key strings must match the names used when reading, or writes end up under a key nobody
     * reads.
     */
    public IntPrefEditorField<FilterPrefsEditor> getFiltrationRadius() {
        return intField("filtrationRadius");
    }

    //Filtering by route
    public BooleanPrefEditorField<FilterPrefsEditor> getSearchByRoute() {
        return booleanField("searchByRoute");
    }

    public StringPrefEditorField<FilterPrefsEditor> getFromLocation() {
        return stringField("fromLocation");
    }

    public StringPrefEditorField<FilterPrefsEditor> getToLocation() {
        return stringField("toLocation");
    }
}
