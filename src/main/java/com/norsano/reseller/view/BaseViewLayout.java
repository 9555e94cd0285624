/*
 * Base for custom views that build their content when constructed, either from a view-binding
 * class or from a layout resource. Each constructor stores the context and then calls
 * initRootView. That method first tries getBinding, which reflects on the binding type given as
 * the subclass's type argument. If that gives nothing, it asks LayoutBinder for a layout id.
 * Whatever root results is added as the only child, and ButterKnife binds this view against it.
 * After construction, subclasses read their widgets through v, which is null when only the
 * layout-id path succeeded.
 */
package com.norsano.reseller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.viewbinder.LayoutBinder;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseViewLayout<T extends ViewBinding> extends FrameLayout {
    /**
     * Binding created by getBinding; null when reflection failed, and then subclasses that
     * dereference it would throw.
     */
    T v;
    /**
     * Root added as this frame's child; from v.getRoot() or from the inflated layout id.
     */
    View viewRoot;

    /**
     * Get inflated binding
     */
    protected T getBinding() {
        T binding = null;
        try {
            // Reads the first type argument of the direct generic superclass, such as
            // ViewDetailInfoItemBinding for DetailInfoItemView, and invokes its static
            // inflate(LayoutInflater) with a null receiver.
            Type superclass = getClass().getGenericSuperclass();
            if (superclass != null) {
                Class<T> bindingType = (Class<T>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
                Method method = bindingType.getDeclaredMethod("inflate", LayoutInflater.class);
                return (T) method.invoke(null, LayoutInflater.from(context));
            }
        } catch (Exception e) {
            // Any reflection failure, including a non-parameterized superclass, is only logged,
            // and the method then returns null.
            DebugLog.logi(e);
        }
        return binding;
    }

    Context context;

    public BaseViewLayout(Context context) {
        super(context);
        // The context must be stored before initRootView, because both inflation paths build their
        // LayoutInflater from this field.
        this.context = context;
        initRootView();
    }

    public BaseViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initRootView();
    }

    public BaseViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRootView();
    }

    private void initRootView() {
        v = getBinding();
        if (v == null) {
            try {
                Integer viewLayout = LayoutBinder.getViewLayout(this);
                if (viewLayout != null) {
                    // Inflated with no parent, so the layout's root layout params are not applied
                    // until addView below.
                    viewRoot = LayoutInflater.from(context).inflate(viewLayout, null);
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        } else {
            viewRoot = v.getRoot();
        }
        if (viewRoot != null) {
            addView(viewRoot);
            // ButterKnife looks up the matching binder class, for example
            // DetailInfoItemView_ViewBinding, which attaches the @OnClick handlers.
            ButterKnife.bind(BaseViewLayout.this, viewRoot);
        }
    }
}
