/*
 * Gives list adapters a shared getView that builds rows from view binding classes. A subclass
 * names its binding type and its item type. On a fresh row getView inflates the binding by
 * reflection; on a recycled row it takes the binding from the row's tag. It then passes binding,
 * item and position to the subclass's initView. Items are read from the list given to the
 * constructor, so edits to that list show once the adapter is refreshed.
 */
package com.norsano.reseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseAdapter<V extends ViewBinding, T> extends android.widget.BaseAdapter {
    Context mContext;
    ArrayList<T> mList;

    public BaseAdapter(Context context, ArrayList<T> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        V binding = null;
        try {
            if (v == null) {
                // Inflate the binding class given as the subclass's first type argument
                Type genericSuperclass = getClass().getGenericSuperclass();
                if (genericSuperclass != null) {
                    // This works only when the runtime class extends BaseAdapter directly, with a
                    // concrete binding class as its first type argument.
                    Class<V> bindingClass = (Class<V>) ((ParameterizedType) genericSuperclass)
                            .getActualTypeArguments()[0];
                    Method inflate = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class);
                    // inflate is a static method, so it is invoked with a null receiver.
                    binding = (V) inflate.invoke(null, LayoutInflater.from(mContext));
                    if (binding != null) {
                        v = binding.getRoot();
                        v.setTag(binding);
                    }
                }
            } else {
                binding = (V) v.getTag();
            }
            if (v != null) {
                // ButterKnife binds this adapter's annotated members to the row on every call, for
                // new and recycled rows alike.
                ButterKnife.bind(this, v);
            }
            initView(mContext, binding, mList.get(position), position);
        } catch (Exception e) {
            // Any failure, including one thrown by initView, is only printed, and the row is
            // returned as it stands.
            e.printStackTrace();
        }
        return v;
    }

    public abstract void initView(Context context, V v, T obj, int index);
}
