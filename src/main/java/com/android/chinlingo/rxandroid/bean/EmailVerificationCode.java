package com.android.chinlingo.rxandroid.bean;

/**
 * An e-mailed verification code as issued: codeId names it and is sent back as "id" when the
 * typed code is checked.
 */
public class EmailVerificationCode {

    private String codeId;

    public String getCodeId() {
        return codeId;
    }
}
