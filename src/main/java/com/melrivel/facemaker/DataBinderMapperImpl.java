package com.melrivel.facemaker;

import android.util.SparseIntArray;

import androidx.databinding.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Aggregates the data binding mappers of the app and its libraries.
 */
public class DataBinderMapperImpl extends c {

    /**
     * Maps each data-bound layout id to an internal index. Only newapp_pop_picture is registered.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.newapp_pop_picture, 1);
    }

    @Override
    public List<c> a() {
        // The capacity of 2 matches the two library mappers added below.
        ArrayList<c> result = new ArrayList<c>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }
}
