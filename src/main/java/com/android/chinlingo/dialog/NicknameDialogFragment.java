/*
 * Inflates dialog_edit into a dialog without a title bar and fills the text field from the user
 * that AccountCenter returns. The OK handler trims the entry, passes it with the user's country
 * abbreviation to the hosting activity, and closes the dialog. Both buttons end in dismiss.
 */
package com.android.chinlingo.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.StringUtils;
import com.briritec.android.R;

/**
 * Edits the nickname of the logged-in user, starting from the current one. OK hands a non-empty
 * nickname to the activity, which must be a NicknameListener; cancel closes without a change.
 */
public class NicknameDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Android requires this before the dialog's content is set, and DialogFragment sets the
        // content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_edit, container, false);
        final EditText nameView = (EditText) view.findViewById(R.id.id_txt_your_name);
        // Captured as final so the OK handler uses this same object. With no logged-in user the
        // field starts empty and the callback receives a null country code.
        final User user = AccountCenter.getInstance(getActivity()).getUser();
        if (user != null) {
            nameView.setText(user.getNickName());
        }

        view.findViewById(R.id.id_sure_edit_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an entry of only spaces count as empty, and the dialog then
                // closes without calling the listener.
                String nickName = nameView.getText().toString().trim();
                // The cast throws ClassCastException if the host activity does not implement
                // NicknameListener.
                if (!StringUtils.isEmpty(nickName)) {
                    ((NicknameListener) getActivity()).onNicknameChanged(
                            user == null ? null : user.getCountryAbbrev(), nickName);
                }
                // Runs whether or not the listener was called, so OK always closes the dialog.
                dismiss();
            }
        });
        view.findViewById(R.id.id_cancel_edit_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
