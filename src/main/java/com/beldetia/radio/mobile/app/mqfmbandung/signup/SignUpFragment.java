/*
 * A single form either registers a new account or edits an existing one, depending on the isSignup
 * flag set by a factory method. bindView looks up the views, prefills them in edit mode, and
 * attaches listeners for the password eye icon, the gender buttons, username checks and the
 * birthday date picker. The submit button validates the form and shows a progress dialog that
 * cannot be cancelled. It then calls register, which first gets an app access token and then calls
 * signUp, or Update, which sends an authenticated account update. Each success or failure callback
 * dismisses that dialog. isMale and isSelectGender are set by the gender buttons and read when a
 * request is built.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginAppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.SignUpRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.UpdateRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.UsernameValidator;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so the date picker opened from the birthday field reports the
 * chosen date back through onDateSet.
 */
public class SignUpFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    ImageButton btnBack;
    Button btnMale;
    Button btnFemale;
    Button btnSignup;
    EditText editBirthday;
    EditText editFirstName;
    EditText editLastName;
    EditText editUsername;
    EditText editEmail;
    EditText editPassword;
    /**
     * Account being edited. In edit mode it fills the email and name fields, and Update sends its
     * id and cover image.
     */
    Account account;

    ImageView btnVisibility;
    /**
     * Defaults to male, but register and Update send a gender only after a gender button has set
     * isSelectGender.
     */
    boolean isMale = true;
    boolean isSignup;
    /**
     * Set only by changeGenderButton. It decides whether gender goes into either request.
     */
    boolean isSelectGender = false;
    /**
     * Whether the password is shown as plain text. The eye button flips it on each tap.
     */
    boolean isVisible = false;
    /**
     * bindView only checks whether this is null. In edit mode a null value makes bindView return
     * before prefilling and before any listener is attached.
     */
    LoginResponse loginResponse;

    ProgressDialog progressDialog;

    TextView txtErrorUsername;
    UsernameValidator validator;

    /**
     * Leaves loginResponse and account null. In edit mode this means bindView stops right after
     * hiding the password field.
     */
    public static SignUpFragment newInstance(boolean isSignup) {

        SignUpFragment fragment = new SignUpFragment();
        fragment.isSignup = isSignup;
        return fragment;
    }

    /**
     * Edit-mode factory. loginResponse must be non-null for the form to be prefilled and wired,
     * and account must then be non-null too, because bindView and Update read it directly.
     */
    public static SignUpFragment newInstance(boolean isSignup, LoginResponse loginResponse, Account account) {

        SignUpFragment fragment = new SignUpFragment();
        fragment.isSignup = isSignup;
        fragment.loginResponse = loginResponse;
        fragment.account = account;

        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frgment_signup, container, false);

        bindView(view);

        return view;
    }

    private void bindView(View view) {

        btnBack = view.findViewById(R.id.btn_back);
        btnMale = view.findViewById(R.id.btn_male);
        btnFemale = view.findViewById(R.id.btn_female);
        btnSignup = view.findViewById(R.id.btn_signup);
        editFirstName = view.findViewById(R.id.txt_firstname);
        editLastName = view.findViewById(R.id.txt_lastname);
        editEmail = view.findViewById(R.id.txt_email);
        editPassword = view.findViewById(R.id.txt_password);
        editUsername = view.findViewById(R.id.txt_username);
        editBirthday = view.findViewById(R.id.form_date);
        txtErrorUsername = view.findViewById(R.id.tv_error_username);
        btnVisibility = view.findViewById(R.id.btn_visibility);

        editEmail = view.findViewById(R.id.txt_email);
        editPassword = view.findViewById((R.id.txt_password));

        // Edit mode hides the password, since Update never sends one. It also clears the username
        // and relabels the button, so the user must type a username again to pass validation.
        if (!isSignup){
            editPassword.setVisibility(View.GONE);
            if (loginResponse == null){
                return;
            }

            editEmail.setText(account.getEmail());
            // With the password hidden, moving focus down from the email goes straight to the
            // username.
            editEmail.setNextFocusDownId(R.id.txt_username);
            editFirstName.setText(account.getFirstName());
            editLastName.setText(account.getLastName());
            editUsername.setText("");
            btnSignup.setText("Save");

        }

        // The eye icon appears only while the password field has text, and hides again when it is
        // emptied.
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (editPassword.getText().toString().equals("")){
                    btnVisibility.setVisibility(View.GONE);

                }else {
                    btnVisibility.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isVisible){
                    isVisible = false;

                    btnVisibility.setImageResource(R.drawable.ic_visibility_on);
                    // Setting the input type again can move the cursor, so the selection is placed
                    // back at the end of the text each time.
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editPassword.setSelection(editPassword.length());

                }else{
                    isVisible = true;

                    btnVisibility.setImageResource(R.drawable.ic_visibility_off);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    editPassword.setSelection(editPassword.length());

                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        btnMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGenderButton(true);
            }
        });
        btnFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGenderButton(false);
            }
        });

        // Validation runs first, so the dialog appears only for a form that passed. After that the
        // isSignup mode decides which request is sent.
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFormValidSignup()){

                    progressDialog = new ProgressDialog(getActivity(), R.style.transparentProgesDialog);
                    // Because the dialog cannot be cancelled, only the network callbacks in
                    // register, signUp and Update close it.
                    progressDialog.setCancelable(false);
                    progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large_Inverse);
                    progressDialog.show();

                    if (isSignup){
                        register();
                    }else {
                        Update();
                    }

                }
            }
        });

        // When the username loses focus, a length of 1 or 2 shows the too-short message. An empty
        // field hides it, because submit validation reports that case.
        editUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    if(editUsername.getText().length()>0 && editUsername.getText().length()<3){
                        txtErrorUsername.setText(R.string.signup_user_sort);
                        txtErrorUsername.setVisibility(View.VISIBLE);
                    }else{
                        txtErrorUsername.setVisibility(View.GONE);
                    }
                }
            }
        });
        validator = new UsernameValidator();

        // The length check uses the text before the edit. Once it already has 15 or more
        // characters, every insertion is dropped, so typing at length 14 still adds a 15th. Each
        // inserted character is checked on its own by the validator. One invalid character drops
        // the whole insertion by returning "", while returning null keeps the input unchanged.
        InputFilter filterUser = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if(editUsername.getText().length()>14){
                    return "";
                }else{
                    txtErrorUsername.setVisibility(View.GONE);
                }
                for (int i = start; i < end; i++) {
                    String checkMe = String.valueOf(source.charAt(i));
                    boolean isValid = validator.validate(checkMe);
                    if (!isValid) {
                        return "";
                    }
                }
                return null;
            }
        };
        editUsername.setFilters(new InputFilter[]{filterUser});

        // Focus is used as the trigger to open the picker. Clearing it right away lets the next
        // tap focus the field again and reopen the picker. The picker starts at today's date.
        editBirthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editBirthday.clearFocus();
                    Calendar calendar = Calendar.getInstance();
                    Calendar yearNow = Calendar.getInstance();
                    yearNow.set(Calendar.DATE, calendar.get(Calendar.DATE));
                    yearNow.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    yearNow.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            SignUpFragment.this,
                            yearNow.get(Calendar.YEAR), // Initial year selection
                            yearNow.get(Calendar.MONTH), // Initial month selection
                            yearNow.get(Calendar.DATE) // Initial day selection
                    );
                    datePickerDialog.setThemeDark(false);
                    datePickerDialog.vibrate(true);
                    datePickerDialog.dismissOnPause(true);
                    // The year list is shown first, since birth years are usually far from the
                    // current one.
                    datePickerDialog.showYearPickerFirst(true);
                    datePickerDialog.show(getActivity().getSupportFragmentManager(), "date");
                }
            }
        });

    }


    /**
     * Highlights the chosen button, greys the other, and records the choice. After any tap,
     * isSelectGender stays true for the rest of the fragment's life.
     */
    private void changeGenderButton(boolean isMale){
        if (isMale){
            setbtnGenderWhite(btnFemale);
            btnMale.setBackgroundResource(R.drawable.bg_button_blue_shadow);
            btnMale.setTextColor(getResources().getColor(R.color.white));

        }else{
            setbtnGenderWhite(btnMale);
            btnFemale.setBackgroundResource(R.drawable.bg_button_blue_shadow);
            btnFemale.setTextColor(getResources().getColor(R.color.white));

        }
        this.isMale = isMale;
        isSelectGender = true;
    }

    private void setbtnGenderWhite(Button button){
        button.setBackgroundResource(R.drawable.bg_edittext_white_shadow);
        button.setTextColor(getResources().getColor(R.color.warm_grey));
    }

    private boolean isFormValidSignup() {
        String email = editEmail.getText().toString();

        if (editEmail.getText().toString().trim().length() <= 0){
            showNotif("Email is empty");
            editEmail.requestFocus();
            return false;
        }else if (editEmail.getText().toString().trim().length() > 0 && !(email.contains("@") && email.contains(".")) || email.length() < 5){
            showNotif("Email is not valid");
            editEmail.requestFocus();
            return false;
        }else if (isSignup && editPassword.getText().toString().trim().length() <= 0){
            showNotif("Password is empty");
            editPassword.requestFocus();
            return false;
        }else if (editUsername.getText().toString().trim().length() <= 0){
            showNotif("Username is empty");
            editUsername.requestFocus();
            return false;
        }

        return true;
    }

    private void showNotif(String massage){
        Snackbar.make(getView(), massage, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Does nothing when no view has focus, because the keyboard is hidden through the focused
     * view's window token.
     */
    private void hidekeyboard(){
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Names and birthday are added only when non-blank after trimming, yet the untrimmed text is
     * what gets sent. Email, username and password are always set. The app id comes from the
     * stored app user id. The app login must succeed first, because its access token is what
     * signUp needs.
     */
    private void register(){
        hidekeyboard();
        final String gender = getGender(isMale);
        String email = editEmail.getText().toString();
        String firstName = editFirstName.getText().toString();
        String lastName = editLastName.getText().toString();
        String username = editUsername.getText().toString();
        String password = editPassword.getText().toString();
        String birthday = editBirthday.getText().toString();


        final SignUpRequest reqSignUp = new SignUpRequest();
        if (editFirstName.getText().toString().trim().length() > 0){
            reqSignUp.setFirstName(firstName);
        }
        if (editLastName.getText().toString().trim().length() > 0){
            reqSignUp.setLastName(lastName);
        }
        if (isSelectGender == true){
            reqSignUp.setGender(gender);
        }
        if (editBirthday.getText().toString().trim().length() > 0){
            reqSignUp.setBirthday(birthday);
        }

        reqSignUp.setEmail(email);
        reqSignUp.setUsername(username);
        reqSignUp.setPassword(password);

        SignUpRequest.UserParam param = reqSignUp.newUserParam();
        param.setAppId(AuthenticationUtils.getLoggeInAppUserId(getContext()));

        reqSignUp.setUserParam(param);

        AuthenticationUtils.appLogin(getContext(), new Callback<LoginAppResponse>() {
            @Override
            public void onResponse(Call<LoginAppResponse> call, Response<LoginAppResponse> response) {
                if (response.isSuccessful()){
                    // The token from the app login is passed on, so the sign-up call runs only
                    // inside this success branch.
                    signUp(reqSignUp, response.body().getAccessToken());
                }else{
                    showNotif("App Login Failure");
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginAppResponse> call, Throwable t) {
                showNotif("App Login Failure");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * On success the progress dialog closes and the user is sent back to the previous screen. The
     * failure cause is read by searching the throwable's text.
     */
    private void signUp(SignUpRequest request, String accessToken){

        AuthenticationUtils.signUp(request, getContext(), accessToken, new AuthenticationUtils.AuthenticationCallback() {
            @Override
            public void onSuccess() {

                progressDialog.dismiss();
                getActivity().onBackPressed();

            }

            @Override
            public void onFailure(Throwable t) {
                String errorMsg = "Signup Failed";

                // "username" is tested before "email", so a message containing both is reported as
                // a duplicate username. Any other text falls back to the generic message.
                if(t.toString().contains("username")){
                    editUsername.requestFocus();
                    editUsername.selectAll();
                    errorMsg = "Username already exists";
                }else if(t.toString().contains("email")){
                    editEmail.requestFocus();
                    editEmail.selectAll();
                    errorMsg = "Email already exists";
                }

                Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Unlike register, every text field is sent even when empty, and a password is never included.
     * The profile picture is set to the account's current extra-large cover image. The request
     * goes through an authenticated service to the account's id.
     */
    private void Update(){
        hidekeyboard();
        final String gender = getGender(isMale);

        String email = editEmail.getText().toString();

        String firstName = editFirstName.getText().toString();
        String lastName = editLastName.getText().toString();
        String username = editUsername.getText().toString();
        editPassword.getText().toString();
        String birthday = editBirthday.getText().toString();

        UpdateRequest request = new UpdateRequest();

        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setEmail(email);
        request.setUsername(username);
        request.setBirthday(birthday);
        if (isSelectGender) request.setGender(gender);
        request.setProfilePicture(account.getCoverImageExtraLarge());

        AccountsService service = ServiceGenerator.createServiceWithAuth(AccountsService.class, getContext());

        Call<Void> call = service.UPDATE(account.getId(),request);
        call.enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // After a successful update, a fresh MainActivity is started and the current
                // activity is finished. It does not just go back.
                progressDialog.dismiss();
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Snackbar.make(getView(), "Failed Signup!", Snackbar.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }

            // BaseCallback reports errors through both onFailure and onError. Both show the same
            // message and close the dialog.
            @Override
            public void onError() {
                Snackbar.make(getView(), "Failed Signup!", Snackbar.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added. Parts are not zero-padded, so year 2000, month
        // index 0, day 5 gives "2000-1-5".
        editBirthday.setText(year + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
    }

    /**
     * Maps the flag to the strings "male" or "female". Callers use the result only once
     * isSelectGender is true.
     */
    private String getGender(boolean isMale){
        String gender;
        if(isMale){
            gender = "male";
        }else {
            gender = "female";
        }
        return gender;
    }
}
