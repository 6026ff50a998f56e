/*
 * Title bar view that inflates the layout from getRootLayout, which subclasses may override, into
 * a title TextView plus a box of icon buttons built by a CustomTitleAdapter. setAdapter registers
 * an AdapterObserver, so any change or invalidation reported by the adapter rebuilds every button
 * through populateIconButtons. Three divider flags read from XML attributes decide where the
 * adapter's divider views are inserted. The constructors call readAttributes before initView,
 * because initView writes the attribute title into the TextView.
 */
package com.brironia.swfplayer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brironia.swfplayer.R;
import com.brironia.swfplayer.adapter.CustomTitleAdapter;
import com.brironia.swfplayer.utils.DensityUtils;

/**
 * A custom view that acts like a title bar, and consists of a title and a
 * row of optional icon buttons supplied by an adapter.
 */
public class CustomTitleView extends LinearLayout {

    /**
     * Stays null if the inflated layout lacks customtitleview_iconbtn_box. The methods below log
     * an error in that case instead of touching it.
     */
    protected LinearLayout iconBtnBox;

    private TextView titleView;

    private String titleText;

    protected int iconPadding;

    /**
     * The value 0 adds a divider between adjacent buttons. The value 2 adds one before every
     * button, including the first. Any other value adds none.
     */
    protected int dividerEnabled;

    protected int dividerLeftEnabled;

    protected int dividerRightEnabled;

    /**
     * Kept so that the observer can be unregistered from the old adapter when setAdapter installs
     * a new one.
     */
    private DataSetObserver adapterObserver;

    private CustomTitleAdapter adapter;

    /**
     * Both callbacks rebuild everything from the adapter field, not just the changed items.
     */
    private final class AdapterObserver extends DataSetObserver {

        @Override
        public final void onChanged() {
            populateIconButtons(adapter);
        }

        @Override
        public final void onInvalidated() {
            populateIconButtons(adapter);
        }
    }

    /**
     * A layout returned by an override needs the same two view ids. Otherwise the button box or
     * the title view stays null.
     */
    protected int getRootLayout() {
        return R.layout.custom_titleview;
    }

    @SuppressLint("NewApi")
    public CustomTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initView(context);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Return the currently installed {@link CustomTitleAdapter}.
     */
    public CustomTitleAdapter getAdapter() {
        return adapter;
    }
    /**
     * Get the title text view, which also serves as the back button.
     */
    public TextView getTitleBackTextView() {
        return (titleView);
    }
    /**
     * Get the current title text.
     */
    public String getTitleText() {
        return titleText;
    }

    /**
     * Set the adapter for supplying icon buttons of the title view.
     */
    public void setAdapter(CustomTitleAdapter adapter) {
        // The old adapter is unregistered first, so its later changes can no longer rebuild this
        // view's buttons.
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
            if (iconBtnBox == null) {
                Log.e("CustomTitleView", "customtitleview_iconbtn_box is NULL !");
            } else {
                iconBtnBox.removeAllViews();
            }
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            // A fresh observer is created for each adapter, and the buttons are populated at once
            // rather than waiting for the first change.
            adapterObserver = new AdapterObserver();
            this.adapter.registerDataSetObserver(adapterObserver);
            populateIconButtons(adapter);
        } else {
            if (iconBtnBox == null) {
                Log.e("CustomTitleView", "customtitleview_iconbtn_box is NULL !");
            } else {
                iconBtnBox.removeAllViews();
            }
        }
    }

    /**
     * Clears the box and rebuilds it from scratch. For example, three buttons with
     * dividerLeftEnabled 0, dividerEnabled 0 and dividerRightEnabled -1 produce divider, button,
     * divider, button, divider, button.
     */
    private void populateIconButtons(CustomTitleAdapter adapter) {
        if (iconBtnBox == null || adapter == null) {
            Log.e("CustomTitleView", "mIconbtnBox = " + iconBtnBox
                    + "; CustomTitleAdapter = " + adapter);
        } else {
            int size = adapter.getCount();
            iconBtnBox.removeAllViews();

            // Can add divider on the left-hand side
            if (dividerLeftEnabled == 0 || dividerLeftEnabled == 2) {
                iconBtnBox.addView(adapter.getDividerView(getContext()));
            }
            for (int i = 0; i < size; i++) {
                // The && binds tighter than ||, so the value 2 adds a divider even before button
                // 0, while the value 0 skips button 0.
                if (i > 0 && dividerEnabled == 0 || dividerEnabled == 2) {
                    iconBtnBox.addView(adapter.getDividerView(getContext()));
                }

                // Each icon is wrapped in a padded FrameLayout that carries the pressed-state
                // selector background.
                FrameLayout ly = new FrameLayout(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                ly.setLayoutParams(lp);
                ly.setPadding(iconPadding, 0, iconPadding, 0);
                ly.setBackgroundResource(R.drawable.titlebar_btn_selector);
                ly.addView(adapter.getView(i, ly));
                iconBtnBox.addView(ly);
                // The position is stored as the tag, so one shared listener can tell which button
                // was clicked.
                ly.setTag(i);
                View.OnClickListener listener = adapter.getIconBtnClickListener(i ,ly);
                // A button whose adapter returns no listener is disabled, so it shows no pressed
                // state.
                ly.setEnabled(listener != null);
                ly.setOnClickListener(listener);
            }

            // Can add divider on the right-hand side
            if (dividerRightEnabled == 0 || dividerRightEnabled == 2) {
                iconBtnBox.addView(adapter.getDividerView(getContext()));
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView);
        titleText = a.getString(R.styleable.CustomTitleView_ctv_title);
        // The default of -1 means no dividers unless the XML sets the attribute.
        dividerEnabled = a.getInt(R.styleable.CustomTitleView_ctv_divider, -1);
        dividerLeftEnabled = a.getInt(R.styleable.CustomTitleView_ctv_divider_left, -1);
        dividerRightEnabled = a.getInt(R.styleable.CustomTitleView_ctv_divider_right, -1);
        a.recycle();
    }

    private void initView(Context context) {
        // set the background
        if (getBackground() == null) {
        	setBackgroundResource(R.color.main_bg_color);
        }

        iconPadding = DensityUtils.dpToPx(12);
        // inflate the view
        View root = View.inflate(context, getRootLayout(), this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

        iconBtnBox = (LinearLayout) root.findViewById(R.id.customtitleview_iconbtn_box);
        // get the title text view
        titleView = (TextView) root.findViewById(R.id.customtitleview_titletext);
        // set the static text if supplied
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    /**
     * Set an on-click listener for the back button.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setTitleText(CharSequence text) {
        if (text != null) {
            titleView.setText(text);
            // titleText is read back from the view, so it holds the plain string form of whatever
            // was set.
            titleText = titleView.getText().toString();
        }
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
        titleText = titleView.getText().toString();
	}

    /**
     * These setters do not rebuild the buttons. The new values apply on the next
     * populateIconButtons, from setAdapter or an adapter change.
     */
    public void setDividerEnabled(int enabled) {
        dividerEnabled = enabled;
    }

    public void setDividerLeftEnabled(int enabled) {
        dividerLeftEnabled = enabled;
    }

    public void setDividerRightEnabled(int enabled) {
        dividerRightEnabled = enabled;
    }
}
