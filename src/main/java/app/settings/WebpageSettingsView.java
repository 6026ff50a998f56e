/*
 * Settings panel for web pages: it inflates setting_webpage into this frame, loads homepage type,
 * search engine and user agent from SettingsPrefs, and opens a radio-button dialog when a row is
 * tapped. The dialog listeners write the chosen code into the package-private field and call the
 * matching setter, which updates the row label and stores the value. The homepage dialog works
 * differently: it stays open after a choice, and tapping its custom button opens a second dialog,
 * built by showHomepageEditDialog. There the user types a URL, which HomepageSaveListener saves.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.prefs.SettingsPrefs;

import com.brironia.swf.play.R;
import com.brironia.swfplayer.view.CustomDialog;
import com.brironia.swfplayer.view.SafeDialog;

public final class WebpageSettingsView extends FrameLayout implements View.OnClickListener {
    /**
     * Package-private, together with settings, because HomepageSaveListener reads both to show
     * toasts and store the URL.
     */
    Context context;
    /**
     * Homepage code shown by setHomepageType: 0 as R.string.custom, 1 as R.string.google, 2 as
     * R.string.baidu.
     */
    int homepageType;
    private LinearLayout homepageLayout;
    private TextView homepageName;
    private View layout;
    SettingsPrefs settings;
    /**
     * Search engine code: 0 shows R.string.google and 1 shows R.string.baidu; other values keep
     * the previous label.
     */
    int searchEngineType;
    private LinearLayout searchEngineLayout;
    private TextView searchEngineName;
    /**
     * User agent code: 0 is desktop and any other value is labelled mobile.
     */
    int useragent;
    private LinearLayout useragentLayout;
    private TextView useragentName;

    /**
     * Static helper called from HomepageEditClickListener. It builds a CustomDialog with an
     * EditText prefilled from the stored homepage, a save button handled by HomepageSaveListener,
     * and a cancel button that only dismisses.
     */
    static void showHomepageEditDialog(WebpageSettingsView webpageSettingsView) {
        Context context = webpageSettingsView.context;
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
        View editLayout = LayoutInflater.from(context).inflate(R.layout.homepage_edit_layout, null);
        EditText homepageAddressInput = (EditText) editLayout.findViewById(R.id.homepage_url);
        // Prefilled with the stored URL, so saving unchanged text re-stores it and still sets the
        // homepage type to 0.
        homepageAddressInput.setText(webpageSettingsView.settings.getHomepage());
        customBuilder.setTitle(R.string.custom);
        customBuilder.setPositiveButton(R.string.save, new HomepageSaveListener(webpageSettingsView, homepageAddressInput));
        customBuilder.setNegativeButton(R.string.cancel, new DismissListener());
        customBuilder.setCustomView(editLayout);
        SafeDialog editDialog = customBuilder.create();
        try {
            editDialog.show();
        } catch (Exception e) {
        }
    }

    public WebpageSettingsView(Context context) {
        super(context);
        initView(context);
    }

    public WebpageSettingsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WebpageSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All constructors call this; the inflated layout is added before the findViewById lookups,
     * which search this frame's children.
     */
    private void initView(Context context) {
        this.context = context;
        this.layout = LayoutInflater.from(getContext()).inflate(R.layout.setting_webpage, this, false);
        addView(this.layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.homepageLayout = (LinearLayout) findViewById(R.id.setting_homepage_ll);
        this.homepageName = (TextView) findViewById(R.id.setting_homepage_name);
        this.homepageLayout.setOnClickListener(this);
        this.searchEngineLayout = (LinearLayout) findViewById(R.id.setting_search_engine_ll);
        this.searchEngineName = (TextView) findViewById(R.id.setting_search_engine_name);
        this.searchEngineLayout.setOnClickListener(this);
        this.useragentLayout = (LinearLayout) findViewById(R.id.setting_useragent_ll);
        this.useragentName = (TextView) findViewById(R.id.setting_useragent_name);
        this.useragentLayout.setOnClickListener(this);
        // Settings must be assigned before the setters below, which write through it; each value
        // read is written back unchanged.
        this.settings = SettingsPrefs.getInstance();
        this.homepageType = this.settings.getHomepageType();
        setHomepageType(this.homepageType);
        this.searchEngineType = this.settings.getSearchEngine();
        setSearchEngineType(this.searchEngineType);
        this.useragent = this.settings.getUserAgent();
        setUseragent(this.useragent);
    }

    /**
     * Values other than 0, 1 and 2 leave the old label but are still kept and stored.
     */
    final void setHomepageType(int homepageType) {
        if (homepageType == 0) {
            this.homepageName.setText(R.string.custom);
        } else if (homepageType == 1) {
            this.homepageName.setText(R.string.google);
        } else if (homepageType == 2) {
            this.homepageName.setText(R.string.baidu);
        }
        this.homepageType = homepageType;
        this.settings.setHomepageType(homepageType);
    }

    /**
     * Only 0 and 1 change the label; the raw value is kept and stored in every case.
     */
    final void setSearchEngineType(int searchEngineType) {
        if (searchEngineType == 0) {
            this.searchEngineName.setText(R.string.google);
        } else if (searchEngineType == 1) {
            this.searchEngineName.setText(R.string.baidu);
        }
        this.searchEngineType = searchEngineType;
        this.settings.setSearchEngine(searchEngineType);
    }

    /**
     * 0 shows R.string.desktop and every other value shows R.string.mobile.
     */
    final void setUseragent(int useragentType) {
        if (useragentType == 0) {
            this.useragentName.setText(R.string.desktop);
        } else {
            this.useragentName.setText(R.string.mobile);
        }
        this.useragent = useragentType;
        this.settings.setUserAgent(useragentType);
    }

    /**
     * Each case builds a new dialog on every tap, preselects the current code, and only then
     * attaches the listener, so the preselection does not count as a user choice.
     */
    @Override
    public final void onClick(View view) {
        ViewGroup.LayoutParams params;
        switch (view.getId()) {
            case R.id.setting_homepage_ll:
                Dialog homepageDialog = new Dialog(this.context, R.style.Dialog);
                View dialogLayoutH = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose_homepage, null);
                RadioGroup homepageRG = (RadioGroup) dialogLayoutH.findViewById(R.id.dialog_choise_rg);
                // A click listener, unlike the group's checked-change listener, also fires when
                // custom is already checked, so the edit dialog opens on every tap of that button.
                RadioButton customRB = (RadioButton) dialogLayoutH.findViewById(R.id.choose_custom_rb);
                switch (this.homepageType) {
                    case 0:
                        homepageRG.check(R.id.choose_custom_rb);
                        break;
                    case 1:
                        homepageRG.check(R.id.choose_google_rb);
                        break;
                    case 2:
                        homepageRG.check(R.id.choose_baidu_rb);
                        break;
                    default:
                        break;
                }
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                homepageDialog.addContentView(dialogLayoutH, params);
                try {
                    homepageDialog.show();
                } catch (Exception e) {
                }
                // HomepageListener gets no dialog reference, so picking an option here does not
                // dismiss this dialog.
                homepageRG.setOnCheckedChangeListener(new HomepageListener(this));
                customRB.setOnClickListener(new HomepageEditClickListener(this));
                break;
            case R.id.setting_search_engine_ll:
                Dialog engineDialog = new Dialog(this.context, R.style.Dialog);
                View dialogLayoutE = LayoutInflater.from(this.context).inflate(R.layout.dialog_search_engine, null);
                RadioGroup engineRG = (RadioGroup) dialogLayoutE.findViewById(R.id.dialog_choise_rg);
                // Codes follow setSearchEngineType: 0 checks choose_google_rb and 1 checks
                // choose_baidu_rb, while other values leave nothing checked.
                switch (this.searchEngineType) {
                    case 0:
                        engineRG.check(R.id.choose_google_rb);
                        break;
                    case 1:
                        engineRG.check(R.id.choose_baidu_rb);
                        break;
                    default:
                        break;
                }
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                engineDialog.addContentView(dialogLayoutE, params);
                try {
                    engineDialog.show();
                } catch (Exception e2) {
                }
                // SearchEngineListener applies the choice and dismisses engineDialog.
                engineRG.setOnCheckedChangeListener(new SearchEngineListener(this, engineDialog));
                break;
            case R.id.setting_useragent_ll:
                Dialog useragentDialog = new Dialog(this.context, R.style.Dialog);
                View dialogLayoutU = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose_useragent, null);
                RadioGroup useragentRG = (RadioGroup) dialogLayoutU.findViewById(R.id.dialog_choise_rg);
                // 0 checks desktop and 1 checks mobile; a stored value above 1 shows as mobile on
                // the row but preselects nothing here.
                switch (this.useragent) {
                    case 0:
                        useragentRG.check(R.id.choose_desktop_rb);
                        break;
                    case 1:
                        useragentRG.check(R.id.choose_mobile_rb);
                        break;
                    default:
                        break;
                }
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                useragentDialog.addContentView(dialogLayoutU, params);
                try {
                    useragentDialog.show();
                } catch (Exception e3) {
                }
                useragentRG.setOnCheckedChangeListener(new UseragentListener(this, useragentDialog));
                break;
            default:
                break;
        }
    }
}
