package com.norsano.reseller.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * Subclasses must extend this directly as BaseActivity<SomeBinding>. The binding class is read
 * from that type argument at runtime, as in BaseViewLayout, and its root becomes the content view.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    T v;
    Context context;
    /**
     * Set by subclasses in onCreateOptionsMenu, so it stays null until then.
     */
    Menu menu;
    ActionBar actionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        try {
            Class<T> bindingType = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Method method = bindingType.getDeclaredMethod("inflate", LayoutInflater.class);
            v = (T) method.invoke(null, getLayoutInflater());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        setContentView(v.getRoot());
        // Finds the generated <Activity>_ViewBinding class, if any, for the @OnClick handlers.
        ButterKnife.bind(this);
    }

    /**
     * Makes the toolbar the action bar with icon as its home button and no title of its own. The
     * home action itself is handled by each subclass's onOptionsItemSelected.
     */
    protected void setupNavigationView(Toolbar toolbar, int icon) {
        setSupportActionBar(toolbar);
        actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(icon);
            actionbar.setTitle("");
        }
    }
}
