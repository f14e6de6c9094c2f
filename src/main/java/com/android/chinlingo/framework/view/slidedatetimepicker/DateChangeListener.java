package com.android.chinlingo.framework.view.slidedatetimepicker;

import java.util.Date;

/**
 * Told the date picked in a SlideDateTimeDialog, or that it was cancelled.
 */
public interface DateChangeListener {

    void onDateSet(Date date);

    void onCancel();
}
