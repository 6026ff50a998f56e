/*
 * Settings panel for the flash player: it inflates setting_general into this frame, reads each
 * option from SettingsPrefs at construction, and lets the user change options by tapping rows. The
 * fullscreen and vibrate buttons toggle directly on click. The engine, background colour and
 * orientation rows open a radio-button dialog whose listener writes the chosen code into the
 * package-private field and calls the matching setter. Every setter refreshes the row's label or
 * button background and writes the value back to SettingsPrefs, so the field, the display and the
 * stored setting change together.
 */
package app.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.prefs.SettingsPrefs;

import com.brironia.swf.play.R;
import com.brironia.swfplayer.AboutUsActivity;

public final class FlashSettingsView extends FrameLayout implements View.OnClickListener {
    private Context context;
    /**
     * Background colour code: 0 is white and any other value is shown as black;
     * FlashBgcolorListener writes 1 for black.
     */
    int flashBgcolor;
    private Button fullscreenButton;
    private boolean fullscreenEnabled;
    private LinearLayout flashBgcolorLayout;
    private TextView flashBgcolorName;
    private LinearLayout flashEngineLayout;
    private TextView flashEngineName;
    /**
     * Engine code: 0 is the native engine and any other value is labelled as the web engine;
     * FlashEngineListener writes it directly.
     */
    int flashEngine;
    private LinearLayout flashOrientationLayout;
    private TextView flashOrientationName;
    /**
     * Orientation code: 0 auto, 1 portrait, 2 landscape; FlashOrientationListener writes it
     * directly before calling setFlashOrientation.
     */
    int flashOrientation;
    private View layout;
    private SettingsPrefs settings;
    private Button vibrateButton;
    private boolean vibrateEnabled;

    public FlashSettingsView(Context context) {
        super(context);
        initView(context);
    }

    public FlashSettingsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlashSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so every way of building the view reaches the same state.
     */
    private void initView(Context context) {
        this.context = context;
        // Inflated without attaching, then added filling this frame. The findViewById calls below
        // need it added first.
        this.layout = LayoutInflater.from(getContext()).inflate(R.layout.setting_general, this, false);
        addView(this.layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.flashEngineLayout = (LinearLayout) findViewById(R.id.setting_flash_engine_ll);
        this.flashEngineName = (TextView) findViewById(R.id.setting_flash_engine_name);
        this.flashEngineLayout.setOnClickListener(this);
        this.fullscreenButton = (Button) findViewById(R.id.setting_fullscreen_btn);
        this.fullscreenButton.setOnClickListener(this);
        this.flashBgcolorLayout = (LinearLayout) findViewById(R.id.setting_flash_bgcolor_ll);
        this.flashBgcolorName = (TextView) findViewById(R.id.setting_flash_bgcolor_name);
        this.flashBgcolorLayout.setOnClickListener(this);
        this.flashOrientationLayout = (LinearLayout) findViewById(R.id.setting_flash_orientation_ll);
        this.flashOrientationName = (TextView) findViewById(R.id.setting_flash_orientation_name);
        this.flashOrientationLayout.setOnClickListener(this);
        this.vibrateButton = (Button) findViewById(R.id.setting_vibrate_btn);
        this.vibrateButton.setOnClickListener(this);
        LinearLayout aboutUsLayout = (LinearLayout) findViewById(R.id.setting_about_us_ll);
        aboutUsLayout.setOnClickListener(this);
        // Settings must be fetched before the setters below run, since each setter writes through
        // this.settings. The views found above must also exist first, because the setters change
        // their text or background.
        this.settings = SettingsPrefs.getInstance();
        // Each value is read and then passed to its setter, which labels the row and stores the
        // same value back unchanged.
        this.flashEngine = this.settings.getFlashEngine();
        setFlashEngine(this.flashEngine);
        this.fullscreenEnabled = this.settings.isFullscreenEnabled();
        setFullscreenEnabled(this.fullscreenEnabled);
        this.flashBgcolor = this.settings.getFlashBgColor();
        setFlashBgcolor(this.flashBgcolor);
        this.flashOrientation = this.settings.getFlashOrientation();
        setFlashOrientation(this.flashOrientation);
        this.vibrateEnabled = this.settings.isVibrateEnabled();
        setVibrateEnabled(this.vibrateEnabled);
    }

    /**
     * Example: 0 shows R.string.white, while 1 or any other non-zero value shows R.string.black.
     * The field and stored setting get the raw argument either way.
     */
    final void setFlashBgcolor(int flashBgcolor) {
        if (flashBgcolor == 0) {
            this.flashBgcolorName.setText(R.string.white);
        } else {
            this.flashBgcolorName.setText(R.string.black);
        }
        this.flashBgcolor = flashBgcolor;
        this.settings.setFlashBgColor(flashBgcolor);
    }

    /**
     * 0 shows the native_engine label and anything else the web_engine label; the raw value is
     * kept and stored.
     */
    final void setFlashEngine(int flashEngine) {
        if (flashEngine == 0) {
            this.flashEngineName.setText(R.string.native_engine);
        } else {
            this.flashEngineName.setText(R.string.web_engine);
        }
        this.flashEngine = flashEngine;
        this.settings.setFlashEngine(flashEngine);
    }

    /**
     * Values outside 0 to 2 leave the previous label on screen but are still kept in the field and
     * written to settings.
     */
    final void setFlashOrientation(int flashOrientation) {
        switch (flashOrientation) {
            case 0:
                this.flashOrientationName.setText(R.string.auto);
                break;
            case 1:
                this.flashOrientationName.setText(R.string.portrait);
                break;
            case 2:
                this.flashOrientationName.setText(R.string.landscape);
                break;
        }
        this.flashOrientation = flashOrientation;
        this.settings.setFlashOrientation(flashOrientation);
    }

    /**
     * The button background shows the state, setting_open when enabled and setting_close
     * otherwise; the flag and stored setting are then updated.
     */
    private void setFullscreenEnabled(boolean fullscreenEnabled) {
        if (fullscreenEnabled) {
            this.fullscreenButton.setBackgroundResource(R.drawable.setting_open);
        } else {
            this.fullscreenButton.setBackgroundResource(R.drawable.setting_close);
        }
        this.fullscreenEnabled = fullscreenEnabled;
        this.settings.setFullscreenEnabled(fullscreenEnabled);
    }

    /**
     * Uses the same open/close drawable scheme as setFullscreenEnabled, applied to the vibrate
     * button and its setting.
     */
    private void setVibrateEnabled(boolean vibrateEnabled) {
        if (vibrateEnabled) {
            this.vibrateButton.setBackgroundResource(R.drawable.setting_open);
        } else {
            this.vibrateButton.setBackgroundResource(R.drawable.setting_close);
        }
        this.vibrateEnabled = vibrateEnabled;
        this.settings.setVibrateEnabled(vibrateEnabled);
    }

    /**
     * Dispatches on the clicked view's id; initView registered this view as the listener for every
     * id handled here.
     */
    @Override
    public final void onClick(View view) {
        ViewGroup.LayoutParams params;
        switch (view.getId()) {
            case R.id.setting_about_us_ll:
                Intent aboutusIntent = new Intent(this.context, AboutUsActivity.class);
                // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set on the intent; if no activity matches,
                // ActivityNotFoundException is caught and the tap does nothing.
                aboutusIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                try {
                    this.context.startActivity(aboutusIntent);
                    break;
                } catch (ActivityNotFoundException e) {
                    break;
                }
            case R.id.setting_fullscreen_btn:
                // Toggles from the field rather than the button, so the field must stay in step
                // with what the setter last applied.
                setFullscreenEnabled(!this.fullscreenEnabled);
                break;
            case R.id.setting_vibrate_btn:
                setVibrateEnabled(!this.vibrateEnabled);
                break;
            case R.id.setting_flash_engine_ll:
                // A new dialog and layout are built on every tap; the radio group comes from the
                // dialog layout, not from this view.
                Dialog engineDialog = new Dialog(this.context, R.style.Dialog);
                View dialogLayoutE = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose_flash_engine, null);
                RadioGroup engineRG = (RadioGroup) dialogLayoutE.findViewById(R.id.dialog_choise_rg);
                // The current code is checked before the listener is attached, so this
                // preselection does not fire FlashEngineListener and close the dialog at once.
                switch (this.flashEngine) {
                    case 0:
                        engineRG.check(R.id.choose_native_rb);
                        break;
                    case 1:
                        engineRG.check(R.id.choose_web_rb);
                        break;
                }
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                engineDialog.addContentView(dialogLayoutE, params);
                try {
                    engineDialog.show();
                } catch (Exception e2) {
                }
                engineRG.setOnCheckedChangeListener(new FlashEngineListener(this, engineDialog));
                break;
            case R.id.setting_flash_bgcolor_ll:
                Dialog colorDialog = new Dialog(this.context, R.style.Dialog);
                View dialogLayoutC = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose_flash_bgcolor, null);
                RadioGroup colorRG = (RadioGroup) dialogLayoutC.findViewById(R.id.dialog_choise_rg);
                // Uses the same preselect-then-listen order as the engine dialog: 0 checks white
                // and 1 checks black, while other codes leave nothing checked.
                switch (this.flashBgcolor) {
                    case 0:
                        colorRG.check(R.id.choose_white_rb);
                        break;
                    case 1:
                        colorRG.check(R.id.choose_black_rb);
                        break;
                }
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                colorDialog.addContentView(dialogLayoutC, params);
                try {
                    colorDialog.show();
                } catch (Exception e3) {
                }
                colorRG.setOnCheckedChangeListener(new FlashBgcolorListener(this, colorDialog));
                break;
            case R.id.setting_flash_orientation_ll:
                Dialog orientationDialog = new Dialog(this.context, R.style.Dialog);
                View dialogLayoutO = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose_flash_orientation, null);
                RadioGroup orientationRG = (RadioGroup) dialogLayoutO.findViewById(R.id.dialog_choise_rg);
                // 0 checks auto, 1 portrait and 2 landscape; the listener is attached afterwards
                // so the preselection is not treated as a user choice.
                switch (this.flashOrientation) {
                    case 0:
                        orientationRG.check(R.id.choose_auto_rb);
                        break;
                    case 1:
                        orientationRG.check(R.id.choose_portrait_rb);
                        break;
                    case 2:
                        orientationRG.check(R.id.choose_landscape_rb);
                        break;
                }
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                orientationDialog.addContentView(dialogLayoutO, params);
                try {
                    orientationDialog.show();
                } catch (Exception e4) {
                }
                // FlashOrientationListener both applies the choice and dismisses this dialog, so
                // one tap closes it.
                orientationRG.setOnCheckedChangeListener(new FlashOrientationListener(this, orientationDialog));
                break;
            default:
                break;
        }
    }
}
