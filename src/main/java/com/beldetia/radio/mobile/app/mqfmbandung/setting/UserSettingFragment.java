/*
 * Shows the logged-in user's profile for editing and sends changes to the accounts service.
 * onCreate prepares the service, user id and gender adapter; onCreateView finds the views and
 * calls loadData, whose response goes to bindData, which fills the form and only then attaches the
 * input listeners. Gender and birthday picks and uploaded image URLs build up in the shared
 * accountEdit, and the text fields are copied in only at save time. The save menu item starts a
 * chain: a pending profile image upload, then a pending cover upload, then the full update, and
 * every finished update reloads the profile.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ImageChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.view.EditTextTopLabel;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so the birthday picker opened in addListeners reports back through
 * onDateSet.
 */
public class UserSettingFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Holds the latest profile fetch from loadData so onDestroy can cancel it.
     */
    Call<Account> accountCall;
    /**
     * Each save(Account, boolean) call overwrites this, so it holds only the most recently started
     * update request.
     */
    Call<Account> apiCallUpdate;
    DialogUploadProgress dialogUploadProgress;
    ProgressDialog progressDialog;
    ImageChooser imageChooser;
    private AccountsService mService;
    private String userId;
    private TextView tvLoginStatus;
    private Spinner genderSpinner;
    private EditText editBirthday;
    private ImageView imgProfile, imgCover;
    private EditTextTopLabel etFirstName, etLastName, etUsername, etDescription, etEmail;
    private EditText etPassword;
    private TextView tvPrivite, tvAccount, tvOther;

    private ArrayAdapter<String> mGenderAdapter;
    /**
     * Codes stored in currentChooseImage to tell onImageSelected which ImageView and file field a
     * chosen image belongs to.
     */
    private final int IMAGE_PROFILE = 0, IMAGE_COVER = 1;
    private File coverFile, profileFile;
    /**
     * Set by launchImageChooser just before the chooser opens; until then it defaults to the
     * cover.
     */
    private int currentChooseImage = IMAGE_COVER;
    /**
     * Collects pending edits across the screen: gender, birthday and uploaded image URLs as they
     * happen, text fields and password when save() runs.
     */
    private Account accountEdit = new Account();

    public UserSettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Views are kept in fields because bindData and the listeners in addListeners write to
        // them after the profile arrives.
        View view = inflater.inflate(R.layout.fragment_user_setting, container, false);

        tvLoginStatus = (TextView) view.findViewById(R.id.loginStatus);
        genderSpinner = (Spinner) view.findViewById(R.id.spinner);
        View btnLogout = view.findViewById(R.id.btnLogout);
        editBirthday = (EditText) view.findViewById(R.id.etBirthDay);
        imgProfile = (ImageView) view.findViewById(R.id.imgProfile);
        imgCover = (ImageView) view.findViewById(R.id.imgCover);
        etFirstName = (EditTextTopLabel) view.findViewById(R.id.etFirstName);
        etLastName = (EditTextTopLabel) view.findViewById(R.id.etLastName);
        etUsername = (EditTextTopLabel) view.findViewById(R.id.etUsername);
        etDescription = (EditTextTopLabel) view.findViewById(R.id.etDescription);
        etEmail = (EditTextTopLabel) view.findViewById(R.id.etEmail);
        etPassword = (EditText) view.findViewById(R.id.etPassword);

        tvPrivite = (TextView) view.findViewById(R.id.txtPrivate);
        FontHelper.Bold(getContext(), tvPrivite);
        tvAccount = (TextView) view.findViewById(R.id.txtAccount);
        FontHelper.Bold(getContext(), tvAccount);
        tvOther = (TextView) view.findViewById(R.id.txtOther);
        FontHelper.Bold(getContext(), tvOther);


        // mGenderAdapter was built in onCreate, which runs before onCreateView, so it is ready
        // here unless onCreate returned early without a context.
        genderSpinner.setAdapter(mGenderAdapter);
        if (getContext() == null) {
            return view;
        }
        // Builds a fresh drawable from the spinner background's constant state and tints it with
        // colorPrimary; SRC_ATOP keeps the background's shape and colors only its drawn pixels.
        Drawable originSpinnerBackground = Objects.requireNonNull(genderSpinner.getBackground().getConstantState()).newDrawable();
        originSpinnerBackground.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        genderSpinner.setBackground(originSpinnerBackground);

        // Shows a non-cancelable progress dialog while AuthenticationUtils.logout runs; the
        // failure callback dismisses it.
        btnLogout.setOnClickListener(v -> {
            progressDialog = new ProgressDialog(getContext(), R.style.transparentProgesDialog);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large_Inverse);
            progressDialog.show();
            AuthenticationUtils.logout(getBaseActivity(), new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });
        });

        // Runs last so every view field is assigned before bindData can fill them.
        loadData();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a context nothing below is set up, so mService, userId and the gender adapter
        // stay null.
        if (getContext() == null) {
            return;
        }
        setHasOptionsMenu(true);
        mService = ServiceGenerator.createServiceWithAuth(
                AccountsService.class, getContext());
        userId = AuthenticationUtils.getLoggeInUserId(getContext());
        // Entry order here fixes the spinner positions: 0 undefined, 1 male, 2 female, which
        // bindData and the spinner listener both rely on.
        mGenderAdapter = new ArrayAdapter<>(getContext(), R.layout.sp_default, R.id.tv_content,
                new String[]{
                        getContext().getString(R.string.inter_user_setting_undefined),
                        getContext().getString(R.string.inter_user_setting_male),
                        getContext().getString(R.string.inter_user_setting_female)
                });
        mGenderAdapter.setDropDownViewResource(R.layout.sp_default_dropdown);

        accountEdit.nullify();

        // ADJUST_PAN pans the window to keep the focused field visible when the keyboard opens,
        // rather than resizing the layout.
        getBaseActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The chooser is tied to this fragment so its result comes back through onActivityResult
        // below.
        imageChooser = new ImageChooser(this);
    }



    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.inter_fragment_user_setting_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getContext() == null) {
            return;
        }
        inflater.inflate(R.menu.menu_save, menu);
        MenuItem saveMenu = menu.findItem(R.id.action_save);
        // Recolors the save item's title by spanning its whole length with the toolbar icon color
        // read from the theme attribute.
        SpannableString s = SpannableString.valueOf(saveMenu.getTitle());
        s.setSpan(new ForegroundColorSpan(ThemeHelper.getColorAttr(
                        getContext(), R.attr.colorToolbarIcon)),
                0, s.length(), 0);
        saveMenu.setTitle(s);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; any other item goes to the base class.
        if (item.getItemId() == R.id.action_save) {
            onSaveClick();
            return true;
        } else
        return super.onOptionsItemSelected(item);
    }

    private void launchImageChooser(final int type) {
        // The chooser opens only after READ_EXTERNAL_STORAGE is granted; the answer comes back
        // through onRequestPermissionsResult, which forwards it to Nammu.
        Nammu.INSTANCE.askForPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                // On API 24 and above this installs a VM policy built with no options, replacing
                // any active one, before the chooser is launched.
                if (Build.VERSION.SDK_INT >= 24) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                }

                currentChooseImage = type;
                imageChooser.launchImageChooser(getContext());
            }

            @Override
            public void permissionRefused() {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Delegates result parsing to ImageChooser, which hands a resolved file to
        // onImageSelected.
        imageChooser.handleActivityResult(requestCode, resultCode, data, getBaseActivity(), this::onImageSelected);
    }

    private void onImageSelected(File file, int type) {
        // The target is chosen by currentChooseImage, set in launchImageChooser, not by the type
        // argument; the file is only stored here and is uploaded when save is pressed.
        if (currentChooseImage == IMAGE_COVER) {
            coverFile = file;
            Glide.with(imgCover).load(file).into(imgCover);
        } else if (currentChooseImage == IMAGE_PROFILE) {
            profileFile = file;
            Glide.with(imgProfile).load(file).into(imgProfile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is needed so the PermissionCallback passed to askForPermission receives the
        // grant or refusal.
        Nammu.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void deleteSelected(int menuSelected) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    /**
     * Fetches the profile for userId and binds it; an error response or a null body shows a
     * snackbar, skipped when the fragment has no activity.
     */
    private void loadData() {
        accountCall = mService.getProfile(userId);
        accountCall.enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Account account = response.body();
                    bindData(account);
                } else {
                    if (getBaseActivity() == null) return;
                    getBaseActivity().showSnackBar(getString(R.string.fragment_usersetting_error_retrieving_account));
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                if (getBaseActivity() == null) return;
                getBaseActivity().showSnackBar(getString(R.string.network_failure));
            }
        });
    }

    /**
     * Also runs after every update completes, because save(Account, boolean) calls loadData, so
     * the form is refreshed from the server each time.
     */
    private void bindData(Account account) {
        etFirstName.setText(account.getFirstName());
        etLastName.setText(account.getLastName());
        etUsername.setText(account.getUsername());
        etDescription.setText(account.getAbout());
        etEmail.setText(account.getEmail());
        tvLoginStatus.setText(tvLoginStatus.getContext().getString(R.string.inter_user_setting_log_out_hint, account.getUsername()));

        // The birthday is shown in the format produced by DateUtils.toDateYMD, while onDateSet
        // writes its own year-month-day text.
        editBirthday.setText(DateUtils.toDateYMD(account.getBirthday()));
        // Detaches any listener left from an earlier bind before the selection is set from the
        // server value.
        genderSpinner.setOnItemSelectedListener(null);
        // Matching ignores case, so "FEMALE" selects position 2 and "Male" position 1; any other
        // value selects position 0, the undefined entry.
        if (account.getGender().equalsIgnoreCase("female")) {
            genderSpinner.setSelection(2);
        } else if (account.getGender().equalsIgnoreCase("male")) {
            genderSpinner.setSelection(1);
        } else {
            genderSpinner.setSelection(0);
        }

        // Loads the profile picture through PlaceholderUtil with the account's placeholder and
        // image300 URLs.
        PlaceholderUtil.into(imgProfile.getContext(),
                account.getImages().getPlaceholder(),
                account.getImages().getImage300(),
                imgProfile);

        // The cover uses the cover images' own placeholder and 640 variant.
        PlaceholderUtil.into(imgCover.getContext(),
                account.getImages().getCoverImages().getPlaceholder(),
                account.getImages().getCoverImages().getCoverImage640(),
                imgCover);

        // because gender spinner, listener cant be set earlier
        addListeners();
    }

    private void addListeners() {
        // Each bind sets these listeners again, replacing the ones from the previous bind.
        imgProfile.setOnClickListener(view -> launchImageChooser(IMAGE_PROFILE));
        imgCover.setOnClickListener(view -> launchImageChooser(IMAGE_COVER));
        // Focus is cleared at once so the field never takes typed input and each new focus opens
        // the picker again; the picker starts at today's date, not the stored birthday.
        editBirthday.setOnFocusChangeListener((view, b) -> {
            if (b) {
                editBirthday.clearFocus();
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setThemeDark(false);
                dpd.vibrate(true);
                dpd.dismissOnPause(true);
                dpd.showYearPickerFirst(true);

                // The dialog needs the activity's support fragment manager, so without an activity
                // nothing is shown.
                if (getActivity() == null)
                    return;

                dpd.show(getActivity().getSupportFragmentManager(), "date");
            }
        });

        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps spinner positions back to the values bindData reads: 2 to "female", 1 to
                // "male", anything else to "undefined".
                if (i == 2) {
                    accountEdit.setGender("female");
                } else if (i == 1) {
                    accountEdit.setGender("male");
                } else {
                    accountEdit.setGender("undefined");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Each step returns early when it starts an upload, because that upload's callbacks continue
     * the chain; with no files chosen only save() runs.
     */
    private void onSaveClick() {
        getBaseActivity().hideKeyBoard();
        if (uploadProfile()) return;
        if (uploadCover()) return;
        save();
    }

    private boolean uploadProfile() {
        // Returns false when no new profile image was chosen, letting the caller move on to the
        // cover.
        if (profileFile == null) return false;

        dialogUploadProgress = DialogUploadProgress.newInstance(
                getContext(), profileFile.getAbsolutePath(), "Image");
        dialogUploadProgress.setCancelable(false);
        dialogUploadProgress.show(getBaseActivity().getFragmentManager(), "Upload");

        UploadHelper.toProfile(getContext())
                .file(profileFile)
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String url) {
                        // Cleared only on success, so after a failure the file stays set and the
                        // next save tries the upload again.
                        profileFile = null;
                        accountEdit.setProfilePicture(url);
                        // A separate Account, passed through nullify() and given only the new URL,
                        // is sent at once with notifications off; accountEdit also keeps the URL
                        // for the full save.
                        Account account = new Account();
                        account.nullify();
                        account.setProfilePicture(url);

                        if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                        save(account, false);
                        // Continues the chain from inside the callback: the cover upload if one is
                        // pending, otherwise the full save.
                        if (uploadCover()) return;
                        save();
                    }

                    @Override
                    public void onFailed() {
                        if (getBaseActivity() != null)
                            getBaseActivity().showSnackBar(getString(R.string.fragment_usersetting_profile_picture_update_failed));
                        if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                        // A failed profile upload still goes on to the cover upload or the full
                        // save.
                        if (uploadCover()) return;
                        save();

                    }
                })
                .start();
        return true;
    }

    private boolean uploadCover() {
        // Returns false when no cover image is pending, so the caller goes straight to the full
        // save.
        if (coverFile == null) return false;
        dialogUploadProgress = DialogUploadProgress.newInstance(
                getContext(), coverFile.getAbsolutePath(), "Image");
        dialogUploadProgress.setCancelable(false);
        dialogUploadProgress.show(getBaseActivity().getFragmentManager(), "Upload");
        UploadHelper.toCover(getContext())
                .file(coverFile)
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String url) {
                        coverFile = null;
                        accountEdit.setHeaderImage(url);
                        Account account = new Account();
                        account.nullify();
                        account.setHeaderImage(url);
                        // Sends two updates back to back, the header-only one without a snackbar
                        // and the full form one with it; each reloads the profile when it
                        // finishes.
                        save(account, false);
                        save();
                        if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                    }

                    @Override
                    public void onFailed() {
                        if (getBaseActivity() != null)
                            getBaseActivity().showSnackBar(getString(R.string.network_failure));
                        if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                        // A failed cover upload still saves the rest of the form.
                        save();
                    }
                })
                .start();
        return true;
    }

    private void save() {
        // Text fields are read only now, so anything typed since the last bind goes into
        // accountEdit at save time.
        accountEdit.setUsername(etUsername.getText());
        accountEdit.setFirstName(etFirstName.getText());
        accountEdit.setLastName(etLastName.getText());
        accountEdit.setAbout(etDescription.getText());
        accountEdit.setEmail(etEmail.getText());
        // An empty password box leaves the password unset on accountEdit, so saving never sends a
        // blank password.
        if (!etPassword.getText().toString().isEmpty())
            accountEdit.setPassword(etPassword.getText().toString());

        save(accountEdit, true);
    }

    /**
     * showNotif is false for the image-only updates from the upload callbacks, so only the full
     * form save shows success or failure snackbars.
     */
    private void save(final Account account, boolean showNotif) {
        apiCallUpdate = mService.updateUserSetting(userId, account);
        apiCallUpdate.enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                // A successful response with a body refreshes the navigation data, and returns
                // early when the fragment has no activity, skipping the reload below.
                if (response.isSuccessful() && response.body() != null) {
                    if (getBaseActivity() == null) return;
                    getBaseActivity().updateNavData();
                    if (showNotif)
                        getBaseActivity().showSnackBar(getBaseActivity().getString(R.string.fragment_usersetting_update_successful));
                } else {
                    if (getBaseActivity() != null && showNotif)
                        getBaseActivity().showSnackBar(getBaseActivity().getString(R.string.fragment_usersetting_update_failed));
                }
                // Reloads after both success and error responses so the form shows what the server
                // actually stored.
                loadData();
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                if (getBaseActivity() != null && showNotif)
                    getBaseActivity().showSnackBar(getBaseActivity().getString(R.string.fragment_usersetting_update_failed));
                // A network failure also triggers a reload, replacing the form with the server's
                // current values.
                loadData();
            }
        });
    }

    public static UserSettingFragment newInstance() {
        // The Bundle is empty; the fragment reads its user from AuthenticationUtils in onCreate
        // rather than from arguments.
        Bundle args = new Bundle();
        UserSettingFragment fragment = new UserSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int i, int i1, int i2) {
        // The month index starts at 0, hence the +1, and nothing is zero-padded: year Y, month
        // index 0 and day 5 give "Y-1-5" on both the field and accountEdit.
        editBirthday.setText(i + "-" + (i1 + 1) + "-" + i2);
        accountEdit.setBirthday(i + "-" + (i1 + 1) + "-" + i2);
    }

    @Override
    public void onDestroy() {
        // Cancels the latest fetch and update before teardown; the super call comes last.
        if (accountCall != null) accountCall.cancel();
        if (apiCallUpdate != null) apiCallUpdate.cancel();

        super.onDestroy();
    }
}
