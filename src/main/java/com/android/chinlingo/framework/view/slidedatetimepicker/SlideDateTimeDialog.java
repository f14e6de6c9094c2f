/*
 * The Builder copies its settings into a new dialog fragment, and show() adds that fragment
 * through the stored FragmentManager under a fixed tag. When the framework asks for the dialog,
 * onCreateDialog builds a platform DatePickerDialog. It opens on initialDate, or on the current
 * date when none is set, with the theme mapped to a device-default light or dark style. A picked
 * date reaches the listener as a Date at local midnight; cancelling reaches it through onCancel.
 */
package com.android.chinlingo.framework.view.slidedatetimepicker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date picker dialog, built with its Builder: opens at the initial date (today if none) and tells
 * the DateChangeListener the picked date, or that it was cancelled. Theme 1 is light, 2 dark.
 */
public class SlideDateTimeDialog extends DialogFragment {

    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;

    private static final String TAG = "SlideDateTimeDialog";

    /**
     * Only Builder.build sets this field, and show() depends on it.
     */
    private FragmentManager fragmentManager;
    private DateChangeListener listener;
    private int theme = THEME_LIGHT;
    private Date initialDate;

    public void show() {
        show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts at the current time in the default time zone and is moved to initialDate when one
        // was given.
        Calendar calendar = Calendar.getInstance();
        if (initialDate != null)
            calendar.setTime(initialDate);
        // Only THEME_DARK selects the dark style; THEME_LIGHT and any other value, such as 0, give
        // the light one.
        int dialogTheme = theme == THEME_DARK ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        return new DatePickerDialog(getActivity(), dialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is zero-based in both the picker and GregorianCalendar, so the value
                // passes straight through; the resulting Date has time 00:00:00.000 in the default
                // time zone.
                if (listener != null)
                    listener.onDateSet(new GregorianCalendar(year, month, dayOfMonth).getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Runs for a cancel, such as back or a touch outside, not when a date is set; super is called
     * first so DialogFragment's own cancel handling still runs.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null)
            listener.onCancel();
    }

    /**
     * Every setter returns the builder for chaining. Unset values keep their defaults: light
     * theme, no listener, and today's date.
     */
    public static class Builder {
        private final FragmentManager fragmentManager;
        private DateChangeListener listener;
        private int theme = THEME_LIGHT;
        private Date initialDate;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(DateChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        /**
         * Each call returns a new dialog carrying the same settings.
         */
        public SlideDateTimeDialog build() {
            SlideDateTimeDialog dialog = new SlideDateTimeDialog();
            dialog.fragmentManager = fragmentManager;
            dialog.listener = listener;
            dialog.theme = theme;
            dialog.initialDate = initialDate;
            return dialog;
        }
    }
}
