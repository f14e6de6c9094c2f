/*
 * Collects the profile details still missing after registration, checks them and uploads them in
 * one request. InputTextWatcher mirrors each input's trimmed text into its own StringBuffer;
 * pickers, the date dialog and the nation screen only set input text, and the watchers carry it
 * into the buffers. submit() runs validateFields(), which may rewrite the contact and nationality
 * buffers. It then joins the buffers with '#' and hands them, with a matching list of field names,
 * to AvatarPresenter. ProfileUploadCallback either copies the values onto the shared User and
 * leaves through back(), or undoes the contact prefix and re-enables the button.
 */
package com.android.chinlingo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.account.register.SelectNationActivity;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.ClearableEditText;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.framework.view.OptionPopupWindow;
import com.android.chinlingo.framework.view.slidedatetimepicker.DateChangeListener;
import com.android.chinlingo.framework.view.slidedatetimepicker.SlideDateTimeDialog;
import com.android.chinlingo.presenter.AvatarPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CompleteProfileActivity extends NoNavigationActivity {
    /**
     * CompleteProfileActivity$$ViewBinder assigns each field below and sets it back to null in its
     * unbind.
     */
    @Bind(R.id.contant_layout)
    View contantLayout;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.subtitle)
    TextView subtitle;

    @Bind(R.id.tag_name)
    TextView tagName;

    @Bind(R.id.tag_nationality)
    TextView tagNationality;

    @Bind(R.id.tag_gender)
    TextView tagGender;

    @Bind(R.id.tag_birthday)
    TextView tagBirthday;

    @Bind(R.id.tag_education)
    TextView tagEducation;

    @Bind(R.id.tag_chinese_skills)
    TextView tagChineseSkills;

    @Bind(R.id.tag_contact)
    TextView tagContact;

    @Bind(R.id.input_name)
    ClearableEditText inputName;

    @Bind(R.id.input_nationality)
    EditText inputNationality;

    @Bind(R.id.input_gender)
    EditText inputGender;

    @Bind(R.id.input_birthday)
    EditText inputBirthday;

    @Bind(R.id.input_education)
    EditText inputEducation;

    @Bind(R.id.input_chinese_skills)
    EditText inputChineseSkills;

    @Bind(R.id.input_contact)
    ClearableEditText inputContact;

    @Bind(R.id.input_layout_contact)
    View inputLayoutContact;

    @Bind(R.id.areaCode)
    TextView tagAreaCode;

    @Bind(R.id.submit)
    TextView submit;

    /**
     * user is the signed-in account from AccountCenter. initViews() and submit() read its register
     * type, so initData() has to run before them.
     */
    private User user;
    private AvatarPresenter profileService;
    private Dialog loadingDialog;
    private PrefsStore prefs;

    /**
     * Positions picked in the Education and Chinese_skills arrays. The upload sends these numbers,
     * not the shown text, and they stay 0 until a picker reports a choice.
     */
    private int educationIndex, chineseSkillsIndex;
    /**
     * sex is "M" or "F" from the gender picker. countryCode and isoCode come from the nation
     * screen's result and stay null until that screen returns one.
     */
    private String sex, countryCode, isoCode;
    private OptionPopupWindow genderPicker, educationPicker, chineseSkillsPicker;

    /**
     * Each buffer holds the trimmed text of one input and is rewritten on every change.
     * validateFields() edits contactBuffer and nationalityBuffer in place once its checks pass.
     */
    private StringBuffer nickNameBuffer = new StringBuffer();
    private StringBuffer nationalityBuffer = new StringBuffer();
    private StringBuffer genderBuffer = new StringBuffer();
    private StringBuffer birthdayBuffer = new StringBuffer();
    private StringBuffer educationBuffer = new StringBuffer();
    private StringBuffer chineseSkillsBuffer = new StringBuffer();
    private StringBuffer contactBuffer = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
    }

    @Override
    protected void initData() {
        user = AccountCenter.getInstance(getApplicationContext()).getUser();
        profileService = new AvatarPresenter(getApplicationContext(), null, new ProfileUploadCallback());
        // Created once and reused: submit() shows it, and ProfileUploadCallback.onComplete()
        // dismisses it.
        loadingDialog = LoadingDialogs.create(this.activity, getString(R.string.briritec_account_info_upload));
        // The "config" store keeps the "uncomplete" timestamp written by back() and the "complete"
        // flag written after a successful upload.
        prefs = new PrefsStore("config");
    }

    @Override
    protected void initViews() {
        // A missing extra counts as a first showing. Otherwise the subtitle's text becomes the
        // title and the subtitle is hidden.
        if (!this.getIntent().getBooleanExtra("isFirstShow", true)) {
            title.setText(subtitle.getText());
            subtitle.setVisibility(View.GONE);
        }

        inputName.setShowBottomLine(false);
        inputContact.setShowBottomLine(false);

        // For "mail" registrations the contact field asks for a phone number with an area code and
        // numeric input. Otherwise it asks for an email. submit() and validateFields() branch on the
        // same test and must stay in step with this one.
        if ("mail".equals(user.getRegisterType())) {
            tagContact.setText(getResources().getString(R.string.profile_phone));
            tagAreaCode.setVisibility(View.VISIBLE);
            inputContact.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            tagContact.setText(getResources().getString(R.string.profile_email));
        }

    }

    @Override
    protected void initListeners() {
        // Each watcher pairs an input with its buffer, so the buffers track the inputs whether
        // text is typed or set by a picker.
        inputName.addTextChangedListener(new InputTextWatcher(inputName, nickNameBuffer));
        inputNationality.addTextChangedListener(new InputTextWatcher(inputNationality, nationalityBuffer));
        inputGender.addTextChangedListener(new InputTextWatcher(inputGender, genderBuffer));
        inputBirthday.addTextChangedListener(new InputTextWatcher(inputBirthday, birthdayBuffer));
        inputEducation.addTextChangedListener(new InputTextWatcher(inputEducation, educationBuffer));
        inputChineseSkills.addTextChangedListener(new InputTextWatcher(inputChineseSkills, chineseSkillsBuffer));
        // The contact watcher recolors the wrapping layout, not the EditText, because
        // validateFields() marks that layout when the contact is empty or invalid.
        inputContact.addTextChangedListener(new InputTextWatcher(inputLayoutContact, contactBuffer));
    }

    @Override
    protected void loadIntentData() {

    }

    /**
     * Window focus can change many times, and this flag makes the width alignment run only on the
     * first call.
     */
    private boolean widthApplied;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Align all tag labels to the width of the widest one once the layout is measured
        if (!widthApplied) {
            // getWidth() is 0 before layout, so the width is read here rather than in initViews().
            // tagChineseSkills is the reference width, and tagAreaCode keeps its own width.
            int maxWidth = tagChineseSkills.getWidth();
            tagName.setWidth(maxWidth);
            tagNationality.setWidth(maxWidth);
            tagGender.setWidth(maxWidth);
            tagBirthday.setWidth(maxWidth);
            tagEducation.setWidth(maxWidth);
            tagContact.setWidth(maxWidth);
            widthApplied = true;
        }
    }

    @OnClick(R.id.input_nationality)
    void nationality() {
        // Request code 3 is not checked in onActivityResult(), which acts on resultCode 1 alone.
        startActivityForResult(new Intent(this, SelectNationActivity.class), 3);
    }

    @OnClick(R.id.input_gender)
    void gender() {
        // Built on first use and reused. The listener writes the shown text, which reaches
        // genderBuffer through the watcher, and sets sex: index 0 gives "M" and any other index
        // gives "F".
        if (genderPicker == null) {
            genderPicker = new OptionPopupWindow(getApplicationContext(), new String[]{"Male", "Female"});
            genderPicker.setOnOptionSelectedListener(new OptionPopupWindow.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int index, String selectedItem) {
                    inputGender.setText(selectedItem);
                    if (0 == index) {
                        sex = "M";
                    } else {
                        sex = "F";
                    }
                }
            });

        }
        genderPicker.showAtLocation(contantLayout, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.input_birthday)
    void birthday() {
        // Reads back the "year-month-day" text that dateListener writes, so the dialog opens on
        // the current value. For example, "1995-3-7" gives year 1995, month 2 (Calendar months
        // start at 0) and date 7. An empty field opens on 1 January 2000.
        String currentValue = inputBirthday.getText().toString();
        int year = 2000;
        int month = 0;
        int date = 1;
        if (!StringUtils.isEmpty(currentValue)) {
            String[] values = currentValue.split("-");
            year = Integer.parseInt(values[0]);
            month = Integer.parseInt(values[1]) - 1;
            date = Integer.parseInt(values[2]);
        }

        new SlideDateTimeDialog.Builder(getCompatFragmentManager())
                .setListener(dateListener)
                .setTheme(SlideDateTimeDialog.THEME_LIGHT)
                .setInitialDate(new GregorianCalendar(year, month, date).getTime())
                .build().show();
    }

    @OnClick(R.id.input_education)
    void education() {
        if (educationPicker == null) {
            // The options come from R.array.Education. The listener shows the item's text and
            // keeps its position for the upload.
            String[] educationOptions = getResources().getStringArray(R.array.Education);
            educationPicker = new OptionPopupWindow(getApplicationContext(), educationOptions);
            educationPicker.setOnOptionSelectedListener(
                    new OptionPopupWindow.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int index, String selectedItem) {
                            inputEducation.setText(selectedItem);
                            educationIndex = index;
                        }
                    });
        }
        educationPicker.showAtLocation(contantLayout, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.input_chinese_skills)
    void chineseSkills() {
        if (chineseSkillsPicker == null) {
            // Same pattern as education(), with the options taken from R.array.Chinese_skills.
            String[] chineseSkillsOptions = getResources().getStringArray(R.array.Chinese_skills);
            chineseSkillsPicker = new OptionPopupWindow(getApplicationContext(), chineseSkillsOptions);
            chineseSkillsPicker.setOnOptionSelectedListener(
                    new OptionPopupWindow.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int index, String selectedItem) {
                            inputChineseSkills.setText(selectedItem);
                            chineseSkillsIndex = index;
                        }
                    });
        }
        chineseSkillsPicker.showAtLocation(contantLayout, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.back)
    void back() {
        // Records when the user left without completing. onSuccess() also ends here, so a
        // successful upload writes both "complete" and a fresh "uncomplete" time.
        // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and closes the
        // activities above it.
        prefs.put(getApplicationContext(), "uncomplete", System.currentTimeMillis());
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("pos", "Course");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        this.finish();
    }

    @OnClick(R.id.submit)
    void submit() {
        if (validateFields()) {
            loadingDialog.show();
            // Re-enabled in ProfileUploadCallback.onComplete(), which blocks a second upload while
            // one is running.
            submit.setEnabled(false);
            // The segments must line up one for one with the names in fields. For example,
            // nickname "abc", nation "Spain", ISO "ES", sex "F", birthday "1995-3-7", education 2
            // and skills 1 give "abc#Spain#ES#F#1995-3-7#2#1#", followed by the contact and the
            // user name. A '#' inside a value would shift every later segment, which is why
            // validateFields() rejects one in the nickname.
            String value = nickNameBuffer.toString().trim() + "#" + nationalityBuffer.toString().trim()
                    + "#" + isoCode + "#" + sex + "#" + birthdayBuffer.toString().trim() + "#"
                    + educationIndex + "#" + chineseSkillsIndex + "#"
                    + contactBuffer.toString().trim() + "#" + user.getUserName().trim();


            String fields;
            // The eighth and ninth names swap with the register type. Mail users send the contact
            // as phone and the user name as email; others send the contact as email and the user
            // name as phone.
            if ("mail".equals(user.getRegisterType())) {
                fields = "nickName#countryName#countryAbbrev#sex#birthday#education#chineseSkills#"
                        + "phone#email";
            } else {
                fields = "nickName#countryName#countryAbbrev#sex#birthday#education#chineseSkills#"
                        + "email#phone";
            }

            profileService.saveProfileFields(user, fields, value);
        }
    }

    // Checks that every field is filled and valid, then prefixes the phone with the
    // area code and strips the bracketed part from the nationality
    private boolean validateFields() {
        // Every blank field is marked before returning, so all empty inputs show at once rather
        // than only the first. The checks run in order: blanks, then '#' in the nickname, then
        // contact format. The buffers are edited only after all of them pass, so a false result
        // leaves them as typed.
        boolean hasBlank = false;
        boolean isComplete = false;
        if (StringUtils.isEmpty(nationalityBuffer.toString())) {
            inputNationality.setBackgroundResource(R.drawable.profile_input_bg_empty);
            hasBlank = true;
        }
        if (StringUtils.isEmpty(genderBuffer.toString())) {
            inputGender.setBackgroundResource(R.drawable.profile_input_bg_empty);
            hasBlank = true;
        }
        if (StringUtils.isEmpty(birthdayBuffer.toString())) {
            inputBirthday.setBackgroundResource(R.drawable.profile_input_bg_empty);
            hasBlank = true;
        }
        if (StringUtils.isEmpty(educationBuffer.toString())) {
            inputEducation.setBackgroundResource(R.drawable.profile_input_bg_empty);
            hasBlank = true;
        }
        if (StringUtils.isEmpty(chineseSkillsBuffer.toString())) {
            inputChineseSkills.setBackgroundResource(R.drawable.profile_input_bg_empty);
            hasBlank = true;
        }
        if (StringUtils.isEmpty(contactBuffer.toString())) {
            inputLayoutContact.setBackgroundResource(R.drawable.profile_input_bg_empty);
            hasBlank = true;
        }

        if (StringUtils.isEmpty(nickNameBuffer.toString())) {
            inputName.setBackgroundResource(R.drawable.profile_input_bg_empty);
            hasBlank = true;
        }

        if (hasBlank) {

            ToastUtils.show(getApplicationContext(), "Please fill the blanks before submit");
        } else if (nickNameBuffer.toString().contains("#")) {
            inputName.setBackgroundResource(R.drawable.profile_input_bg_empty);
            ToastUtils.show(getApplicationContext(), "Invalid characters \"#\" are found with your nickName.");
        } else {
            if ("mail".equals(user.getRegisterType())) {
                if (!StringUtils.isValidPhone(contactBuffer.toString().trim())) {
                    inputLayoutContact.setBackgroundResource(R.drawable.profile_input_bg_empty);
                    ToastUtils.show(getApplicationContext(), "Invalid phone number format!");
                    return isComplete;
                } else {
                    // Puts the area code in front of the number: "+44" and "1234567" become
                    // "+441234567". onError() removes the same number of leading characters again.
                    contactBuffer.insert(0, countryCode);
                }
            } else {
                if (!StringUtils.isValidEmail(contactBuffer.toString())) {
                    inputLayoutContact.setBackgroundResource(R.drawable.profile_input_bg_empty);
                    ToastUtils.show(getApplicationContext(), "Invalid Email format!");
                    return isComplete;
                }
            }

            // Removes the bracketed part together with the brackets: "Spain (ES)" becomes "Spain
            // ", and the trailing space is trimmed when the upload value is built. Only the buffer
            // changes; the input still shows the brackets.
            if (nationalityBuffer.toString().contains("(")) {
                nationalityBuffer.delete(nationalityBuffer.indexOf("("), nationalityBuffer.indexOf(")") + 1);
            }

            isComplete = true;

        }
        return isComplete;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The nation screen answers with resultCode 1 and the extras "nation", "countryCode" and
        // "ISO". Setting inputNationality's text fills nationalityBuffer through its watcher.
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == resultCode) {
            String resultNation = data.getStringExtra("nation");
            inputNationality.setText(resultNation);
            countryCode = data.getStringExtra("countryCode");
            tagAreaCode.setText(countryCode);
            isoCode = data.getStringExtra("ISO");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through back(), so leaving this way stores the "uncomplete" time
        // and returns to MainActivity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passed to AvatarPresenter in initData(), this callback receives the outcome of
     * saveProfileFields().
     */
    class ProfileUploadCallback implements DataCallback<String> {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(String message) {
            // The user is left as it was, and the contact as it was typed: the area code that
            // validateFields() put in front of the phone number comes off again. onComplete() then
            // re-enables the button, as no completion follows an error.
            if ("mail".equals(user.getRegisterType())) {
                contactBuffer.delete(0, countryCode.length());
            }
            ToastUtils.show(activity, activity.getString(R.string.briritec_account_profile_upload_fail));
            onComplete();
        }

        @Override
        public void onSuccess(String response) {
            // Only nickname, sex, country name and birthday are copied onto the shared user here.
            // Education, Chinese skills and contact are sent but not stored on it.
            user.setNickName(nickNameBuffer.toString().trim());
            user.setSex(sex);
            user.setCountryName(nationalityBuffer.toString().trim());
            user.setBirthday(birthdayBuffer.toString().trim());
            ToastUtils.show(activity, getString(R.string.briritec_account_profile_upload_suc));
            // Announces the change with the "briritec_user_refresh" broadcast action.
            sendBroadcast(new Intent("briritec_user_refresh"));
            prefs.put(getApplicationContext(), "complete", true);
            back();
        }

        @Override
        public void onComplete() {
            // Undoes submit()'s setup by hiding the loading dialog and enabling the button again.
            loadingDialog.dismiss();
            submit.setEnabled(true);

        }
    }

    /**
     * Keeps one buffer equal to the trimmed text of an input and clears the empty-field marking on
     * view. For the contact input, view is inputLayoutContact.
     */
    class InputTextWatcher implements TextWatcher {
        private View view;
        private StringBuffer buffer;

        public InputTextWatcher(View view, StringBuffer buffer) {
            this.view = view;
            this.buffer = buffer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The buffer is replaced, not appended to, so it always holds the whole current text.
            // Text of only spaces gets the normal background but leaves the buffer empty, so
            // validateFields() marks it again on submit.
            buffer.setLength(0);
            buffer.append(s.toString().trim());
            if (s.length() != 0)
                view.setBackgroundResource(R.drawable.profile_input_bg_normal);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Writes the chosen date without zero padding, so 7 March 1995 becomes "1995-3-7". birthday()
     * splits this format on '-' to reopen the dialog.
     */
    private DateChangeListener dateListener = new DateChangeListener() {

        @Override
        public void onDateSet(Date date) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March is 2 and becomes 3 here.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);

            String value = year + "-" + month + "-" + day;
            inputBirthday.setText(value);
        }

        @Override
        public void onCancel() {
        }
    };
}
