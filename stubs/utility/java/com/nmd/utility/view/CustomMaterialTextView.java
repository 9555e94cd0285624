// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls and layouts: a material text field (layout_2 holding editText) built in code, with a
// select mode for fields filled from a picker.
package com.nmd.utility.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.R;

public class CustomMaterialTextView extends FrameLayout {

    public interface ViewActionCallback {
        /**
         * A tap on the field in select mode.
         */
        void onAction(CustomMaterialTextView view);

        /**
         * The clear icon was tapped in select mode; the text is already "".
         */
        void onClear(CustomMaterialTextView view);
    }

    public TextInputLayout layout_2;
    public TextInputEditText editText;

    /**
     * From the layout's select attribute: the field is not typed into, a tap calls onAction, and a
     * clear icon (shown while there is text) empties it and calls onClear.
     */
    public boolean select;

    ViewActionCallback callback;

    public CustomMaterialTextView(Context context) {
        this(context, null);
    }

    /**
     * Reads android:hint, android:inputType (plain text when absent) and select.
     */
    public CustomMaterialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomMaterialTextView);
        String hint = a.getString(R.styleable.CustomMaterialTextView_android_hint);
        int inputType = a.getInt(R.styleable.CustomMaterialTextView_android_inputType, InputType.TYPE_CLASS_TEXT);
        select = a.getBoolean(R.styleable.CustomMaterialTextView_select, false);
        a.recycle();

        layout_2 = new TextInputLayout(context);
        editText = new TextInputEditText(layout_2.getContext());
        editText.setInputType(inputType);
        layout_2.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout_2.setHint(hint);
        addView(layout_2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (select) {
            editText.setFocusable(false);
            editText.setOnClickListener(view -> {
                if (callback != null) callback.onAction(this);
            });
            layout_2.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            layout_2.setEndIconDrawable(com.google.android.material.R.drawable.mtrl_ic_cancel);
            layout_2.setEndIconOnClickListener(view -> {
                clear();
                if (callback != null) callback.onClear(this);
            });
            layout_2.setEndIconVisible(false);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    layout_2.setEndIconVisible(s.length() > 0);
                }
            });
        }
    }

    public void setViewActionCallback(ViewActionCallback callback) {
        this.callback = callback;
    }

    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Empties the text without calling onClear.
     */
    public void clear() {
        editText.setText("");
    }

    /**
     * "" when there is no hint.
     */
    public String getHint() {
        return layout_2.getHint() == null ? "" : layout_2.getHint().toString();
    }

    public void setHint(String hint) {
        layout_2.setHint(hint);
    }
}
