/*
 * Base for ListView adapters backed by a replaceable list of T, leaving only row building to
 * subclasses. getView forwards to mygetView, and the inflater made from the constructor's context
 * is kept for subclasses to build rows with.
 */
package com.talvorix.parent.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T: subclasses build each row in mygetView with the inflater.
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    private List<T> data = new ArrayList<>();

    public MyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public void setData(List<T> data) {
        // The list is held, not copied, so later edits to it appear after the next
        // notifyDataSetChanged; null is allowed and counts as empty.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // This needs non-null data and a position within it.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mygetView(position, convertView, parent);
    }

    public abstract View mygetView(int position, View convertView, ViewGroup parent);
}
