// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls: date text conversions between the server's "yyyy-MM-dd HH:mm:ss" and the shown
// "dd/MM/yyyy", and a date picker.
package com.nmd.utility.common;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public interface OnGetDatePickerResult {
        void getResult(Date date, String sDate);
    }

    /**
     * Brings a server date to "yyyy-MM-dd HH:mm:ss": an ISO value such as
     * "2024-01-05T08:30:00.000Z" gives "2024-01-05 08:30:00" (the clock time as sent, the zone
     * dropped), a bare "2024-01-05" gives "2024-01-05 00:00:00"; other text is returned as it is.
     */
    public static String checkDate(String date) {
        if (date.matches("\\d{4}-\\d{2}-\\d{2}")) return date + " 00:00:00";
        if (date.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*"))
            return date.substring(0, 19).replace('T', ' ');
        return date;
    }

    /**
     * null when date does not start with a value in format.
     */
    public static Date convertString(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "" for a null date.
     */
    public static String formatDate(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * Rewrites date from one format to another, e.g. ("2024-01-05 08:30:00",
     * "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy") gives "05/01/2024". "" when date does not parse.
     */
    public static String parseDateTime(String date, String fromFormat, String toFormat) {
        return formatDate(convertString(date, fromFormat), toFormat);
    }

    /**
     * Opens a DatePickerDialog on current (shown text "dd/MM/yyyy", or "dd/MM/yyyy HH:mm:ss" with
     * withTime; today when it does not parse). The chosen day is reported with its text in the same
     * format, keeping the time of day of current (or now).
     */
    public static void showDatePicker(Context context, String current, boolean withTime, final OnGetDatePickerResult result) {
        final String format = withTime ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy";
        final Calendar calendar = Calendar.getInstance();
        Date date = convertString(current, format);
        if (date != null) calendar.setTime(date);
        new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (result != null) result.getResult(calendar.getTime(), formatDate(calendar.getTime(), format));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
