/*
 * Answers data binding lookups for the app module but returns no binding of its own for any
 * layout, tag or id. collectDependencies hands the binding framework two library mappers to
 * consult as well.
 */
package com.melrivel.facemaker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Aggregates the data binding mappers of the app and its libraries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps the single registered layout resource to local index 1.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.newapp_pop_picture, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two library mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * newapp_pop_picture is a plain layout with no binding class, so no view is bound.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, whatever its value.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Every local id yields null, so no id is ever given a name here.
        return null;
    }
}
