/*
 * Shows and edits the user's profile from AccountCenter: avatar, nickname, sex, birthday and
 * country, with the phone and email rows bound but hidden. Each edit writes into the shared User
 * object, refreshes the matching label, and sends that one field through AvatarPresenter while a
 * loading dialog shows. InfoUploadCallback and AvatarUploadCallback report the outcome with a
 * toast and close the dialogs. An avatar change runs as a chain of activity results (gallery or
 * camera, then the system crop screen, then upload), and each step writes to the one file that
 * showIcon later reads. The country comes back through onActivityResult, while nickname and
 * birthday come back through listener callbacks.
 */
package com.android.chinlingo.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.account.register.SelectNationActivity;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.BitmapUtils;
import com.android.chinlingo.core.util.ScreenUtils;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.dialog.NicknameDialogFragment;
import com.android.chinlingo.dialog.NicknameListener;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.framework.view.slidedatetimepicker.DateChangeListener;
import com.android.chinlingo.framework.view.slidedatetimepicker.SlideDateTimeDialog;
import com.android.chinlingo.presenter.AvatarPresenter;
import com.android.chinlingo.rxandroid.bean.PhotoUrl;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 用户个人资料
 */
public class ProfileActivity extends NoNavigationActivity implements NicknameListener {
    /**
     * Views are filled in by ProfileActivity$$ViewBinder. Phone and email rows are bound but
     * hidden in initViews.
     */
    @Bind(R.id.birthday_value)
    TextView birthday_value;
    @Bind(R.id.email_value)
    TextView email_value;
    @Bind(R.id.icon_value)
    RoundedImageView icon_value;
    @Bind(R.id.item_birthday)
    View item_birthday;
    @Bind(R.id.item_email)
    View item_email;
    @Bind(R.id.item_icon)
    View item_icon;
    @Bind(R.id.item_nation)
    View item_nation;
    @Bind(R.id.item_nickname)
    View item_nickname;
    @Bind(R.id.item_phone)
    View item_phone;
    @Bind(R.id.item_sex)
    View item_sex;
    @Bind(R.id.nation_value)
    TextView nation_value;
    @Bind(R.id.nick_value)
    TextView nick_value;
    @Bind(R.id.phone_value)
    TextView phone_value;
    @Bind(R.id.sex_value)
    TextView sex_value;

    /**
     * Both popups are created on the first tap and reused afterwards, so null means the popup has
     * not been shown yet.
     */
    private PopupWindow iconPopWindow;
    private PopupWindow genderPopWindow;

    /**
     * Points at the iconFilePath file and is passed as EXTRA_OUTPUT to the gallery, camera and
     * crop intents.
     */
    private Uri photoUri;
    private String iconFilePath;

    /**
     * Every edit writes into this object before its upload, and the show methods read their labels
     * back from it.
     */
    private User user;
    private DisplayMetrics displayMetrics;
    private Dialog avatarDialog;
    private Dialog infoDialog;

    private AvatarPresenter profileUploader;//头像上传

    // 监听日期时间状态
    private DateChangeListener dateListener = new DateChangeListener() {
        @Override
        public void onDateSet(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months are zero-based, hence the +1, and nothing is zero-padded. For
            // example, 5 March 1990 gives "1990-3-5", the form that editBirthday later splits on
            // dashes.
            String birthdayStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            user.setBirthday(birthdayStr);
            birthday_value.setText(birthdayStr);
            uploadProfileField("birthday", birthdayStr);
        }

        // Cancelling the picker leaves the birthday unchanged and uploads nothing.
        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_me_profile);
    }

    @Override
    protected void initData() {
        // May be null. In that case the activity finishes just below, before any user-dependent
        // setup.
        user = AccountCenter.getInstance(context).getUser();

        // Both dialogs are created once and reused for every upload. Each callback's onComplete
        // dismisses its own dialog, also after an error.
        avatarDialog = LoadingDialogs.create(context, getString(R.string.briritec_account_avatar_upload));
        infoDialog = LoadingDialogs.create(context, getString(R.string.briritec_account_info_upload));

        // Returning here leaves displayMetrics, iconFilePath, photoUri and profileUploader null,
        // which is why onRefresh checks user before refreshing.
        if (user == null) {
            finish();
            return;
        }

        // Only the screen width is used, as the width of both popups.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // This is the same path that showIcon builds, so change both together. For example, unid
        // 42 gives <external storage>/briritec/42.jpg.
        iconFilePath = Environment.getExternalStorageDirectory() + "/briritec/" + user.getUnid() + ".jpg";
        photoUri = Uri.fromFile(new File(iconFilePath));

        // One presenter handles both kinds of upload: avatar results go to AvatarUploadCallback
        // and field results go to InfoUploadCallback.
        profileUploader = new AvatarPresenter(this, new AvatarUploadCallback(), new InfoUploadCallback());
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.personal_data);

        item_phone.setVisibility(View.GONE);
        item_email.setVisibility(View.GONE);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onRefresh() {
        if (user != null) refreshProfile();
    }

    // 更新个人资料
    private void refreshProfile() {
        // Every label is re-read from user, so the screen reflects the latest local edits.
        showIcon();

        showNickname();

        showSex();

        showBirthday();

        showNation();
    }

    // 更新出生日期
    private void showBirthday() {
        String birthdayStr = user.getBirthday();
        // A null or empty birthday shows the placeholder string resource instead.
        if (StringUtils.isEmpty(birthdayStr)) {
            birthday_value.setText(R.string.briritec_account_profile_default_birthday);
        } else {
            birthday_value.setText(birthdayStr);
        }
    }

    // 更新性别
    private void showSex() {
        String sex = getSexLabel(user.getSex());
        sex_value.setText(sex);
    }

    /**
     * "M" gives "Male", "F" gives "Female", and any other value, including null, gives an empty
     * label.
     */
    private String getSexLabel(String value) {
        String sex = "";
        if ("M".equals(value)) {
            sex = "Male";
        } else if ("F".equals(value)) {
            sex = "Female";
        }
        return sex;
    }

    // 更新昵称
    private void showNickname() {
        nick_value.setText(user.getNickName());
    }

    // 更新国家
    private void showNation() {
        nation_value.setText(user.getCountryName());
    }

    // 更新头像
    private void showIcon() {
        // BitmapFactory.decodeFile returns null when the file is missing or can't be decoded, and
        // the check below relies on that to fall back to the remote image.
        String iconFile = Environment.getExternalStorageDirectory() + "/briritec/" + user.getUnid() + ".jpg";
        Drawable drawable = BitmapUtils.toDrawable(BitmapFactory.decodeFile(iconFile));

        // The local file takes precedence over the head URL, so a freshly cropped avatar appears
        // as soon as it is written.
        if (drawable != null) {
            icon_value.setImageDrawable(drawable);
        } else {
            if (StringUtils.isEmpty(user.getHead())) {
                icon_value.setImageResource(R.drawable.ic_user_login_defalut);
            } else {
                // Loads the remote avatar, showing the default image if loading fails, caching in
                // memory and honouring the photo's EXIF orientation.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnFail(R.drawable.ic_user_login_defalut)
                        .cacheInMemory(true)
                        .considerExifParams(true)
                        .build();
                ImageLoader.getInstance().displayImage(user.getHead(), icon_value, options);
            }
        }
    }

    @OnClick(R.id.item_icon)
    void showChooseIconPopWindow() {
        // The first tap inflates the menu and wires both choices; later taps only show the
        // existing popup again.
        if (iconPopWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.menu_select_modify_icon, null);
            iconPopWindow = new PopupWindow(view, displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView from_gallery = (TextView) view.findViewById(R.id.from_gallery);
            TextView from_takePicture = (TextView) view.findViewById(R.id.from_takePicture);
            from_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before launching the picker also triggers the dismiss listener,
                    // which restores the dimmed background.
                    iconPopWindow.dismiss();
                    pickPhoto();
                }
            });
            from_takePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iconPopWindow.dismiss();
                    takePhoto();
                }
            });
        }
        iconPopWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        iconPopWindow.setBackgroundDrawable(dw);
        iconPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The anchor view only supplies the window. Gravity.BOTTOM places the full-width popup at
        // the bottom of the screen.
        iconPopWindow.showAtLocation(item_icon, Gravity.BOTTOM, 0, 0);

        // Dims the activity while the popup is open, and the dismiss listener below undoes it.
        ScreenUtils.dimBackground(this);

        iconPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ScreenUtils.restoreBackground(ProfileActivity.this);
            }
        });
    }

    @OnClick(R.id.item_sex)
    void showChooseGenderPopWindow() {
        if (genderPopWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.menu_select_modify_gender, null);
            genderPopWindow = new PopupWindow(view, displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView txt_male = (TextView) view.findViewById(R.id.gender_male);
            TextView txt_female = (TextView) view.findViewById(R.id.gender_female);
            txt_male.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the user is updated first, so the upload sends "M" and
                    // showSex then reads the new value. The female choice does the same with "F".
                    user.setSex("M");
                    genderPopWindow.dismiss();
                    uploadProfileField("sex", user.getSex());
                    showSex();
                }
            });
            txt_female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    user.setSex("F");
                    genderPopWindow.dismiss();
                    uploadProfileField("sex", user.getSex());
                    showSex();
                }
            });
        }
        genderPopWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        genderPopWindow.setBackgroundDrawable(dw);
        genderPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored on item_icon as well, so it opens in the same bottom position as the avatar
        // menu.
        genderPopWindow.showAtLocation(item_icon, Gravity.BOTTOM, 0, 0);

        ScreenUtils.dimBackground(this);

        genderPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ScreenUtils.restoreBackground(ProfileActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result other than RESULT_CANCELED is handled, so a step the user backs out of
        // stops the avatar chain.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 160: // 从相册选取
                    // The gallery returns the picked image's Uri in data, and that Uri is what
                    // gets cropped.
                    cropPhoto(data.getData());
                    break;
                case 161: // 拍照
                    // The camera wrote its image to photoUri through EXTRA_OUTPUT, so data is not
                    // read here.
                    cropPhoto(photoUri);
                    break;
                case 162: // 裁剪完成
                    // The crop step wrote its output to photoUri, which is the iconFilePath file,
                    // so that path is uploaded.
                    uploadAvatar(this.user, iconFilePath);
                    break;
                case 3: // 选择国家
                    if(data != null) {
                        String nation = data.getStringExtra("nation");
                        String countryCode = data.getStringExtra("countryCode");
                        String countryISO = data.getStringExtra("ISO");

                        // The label shows the full name as returned; only the uploaded value is
                        // shortened.
                        nation_value.setText(nation);

                        // Cuts the name at the first "(", so "Abc(xyz)" uploads as "Abc". A name
                        // with no "(" is unchanged, and a null or empty name is passed on as it
                        // is.
                        String shortName = nation;
                        if(!StringUtils.isEmpty(nation)) {
                            shortName = nation.contains("(" ) ?
                                nation.substring(0, nation.indexOf("(")) : nation;
                        }

                        uploadProfileField("countryName", shortName);
                    }
                    break;
            }
        }
    }

    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The result of this intent is read from data.getData() in onActivityResult, not from this
        // output Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 160);
    }

    void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The full photo lands in photoUri, and the crop step later overwrites the same file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 161);
    }

    // nickname dialog callback
    @Override
    public void onNicknameChanged(final String countryCode, String nickName) {
        // Updates the user and the label before the upload, so the new name appears even if the
        // upload fails.
        user.setNickName(nickName);
        showNickname();
        uploadProfileField("nickName", nickName);
    }

    // edit birthday
    @OnClick(R.id.item_birthday)
    void editBirthday() {
        // Defaults the picker to 1 January 2000 when no birthday is stored; month 0 is January.
        int year = 2000;
        int month = 0;
        int day = 1;

        String birthday = user.getBirthday();
        if (!StringUtils.isEmpty(birthday)) {
            // The stored birthday must have three dash-separated integer parts, otherwise parsing
            // throws. For example, "1990-3-5" gives year 1990, month 2 and day 5.
            String[] fields = birthday.split("-");
            year = Integer.parseInt(fields[0]);
            month = Integer.parseInt(fields[1]) - 1;
            day = Integer.parseInt(fields[2]);
        }

        Calendar cal = new GregorianCalendar(year, month, day);
        // The chosen date arrives in dateListener.onDateSet, which formats, shows and uploads it.
        new SlideDateTimeDialog.Builder(getCompatFragmentManager())
                .setListener(dateListener)// Assign DateTimeListener
                .setTheme(SlideDateTimeDialog.THEME_LIGHT)
                .setInitialDate(cal.getTime())
                .build()
                .show();// show
    }

    @OnClick(R.id.item_nation)
    void chooseNation() {
        // The chosen country is handled under request code 3 in onActivityResult, which reads the
        // "nation", "countryCode" and "ISO" extras.
        Intent intent = new Intent(context, SelectNationActivity.class);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.item_nickname)
    void editNickname() {
        NicknameDialogFragment dialogFragment = new NicknameDialogFragment();
        // Shown under tag "nick". The activity implements NicknameListener, whose
        // onNicknameChanged receives the edit.
        dialogFragment.show(getFragmentManager(), "nick");
    }

    private void uploadAvatar(User user,String iconFilePath) {
        // The dialog is shown before the call and closed by AvatarUploadCallback.
        avatarDialog.show();
        profileUploader.uploadAvatarFile(user, iconFilePath);
    }

    /**
     * Sends one field per request and shows infoDialog until InfoUploadCallback.onComplete runs.
     */
    private void uploadProfileField(String fieldName, String fieldValue){
        // The field names passed in this class are "birthday", "sex", "nickName" and
        // "countryName".
        infoDialog.show();
        profileUploader.saveProfileFields(user, fieldName, fieldValue);
    }

     /*下面是一个方法调用了系统裁剪的功能*/
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);
        // With return-data false the cropped 160x160 JPEG is written to the EXTRA_OUTPUT file
        // instead of being returned in the result Intent, so request 162 only needs the file path.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        startActivityForResult(intent, 162);
    }

    /**
     * 上传个人资料回调
     */
    class InfoUploadCallback implements DataCallback<String> {

        @Override
        public void onStart() {
        }

        /**
         * Only shows a toast; closing the dialog is left to onComplete.
         */
        @Override
        public void onSuccess(String response) {
            ToastUtils.show(context, getString(R.string.briritec_account_profile_upload_suc));
        }

        @Override
        public void onError(String error) {
            ToastUtils.show(context, context.getString(R.string.briritec_account_profile_upload_fail));
            onComplete();
        }

        @Override
        public void onComplete() {
            if (infoDialog != null) {
                infoDialog.dismiss();
            }
        }
    }

    /**
     * 上传头像回调
     */
    class AvatarUploadCallback implements DataCallback<PhotoUrl> {

        @Override
        public void onStart() {}

        @Override
        public void onSuccess(PhotoUrl photoUrl) {
            String iconUrl = photoUrl.getPhotoUrl();

            //更新本地缓存头像
            if (!StringUtils.isEmpty(user.getHead())) {
                ImageLoader.getInstance().getDiskCache().remove(user.getHead());
            }
            ImageLoader.getInstance().getDiskCache().remove(iconUrl);
            // showIcon reads the local cropped file first, so the icon updates even though head is
            // only set on the next line.
            showIcon();
            //更新本地引用头像
            user.setHead(iconUrl);
            //更新本地资料头像
            context.sendBroadcast(new Intent("briritec_user_refresh"));

            ToastUtils.show(context, getString(R.string.briritec_account_avatar_upload_suc));
        }

        @Override
        public void onError(String error) {
            ToastUtils.show(context, context.getString(R.string.briritec_account_avatar_upload_fail));
            onComplete();
        }

        @Override
        public void onComplete() {
            if (avatarDialog != null) {
                avatarDialog.dismiss();
            }
        }
    }
}
