// Stand-in for feezu's org.feezu.liuli.timeselector.TimeSelector: a date picker dialog between a start and an end
// time (both "yyyy-MM-dd HH:mm") that hands the chosen time to the ResultHandler as "yyyy-MM-dd HH:mm"
// (in MODE.YMD the time of day is 00:00).
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public enum MODE {
        /** year, month and day */
        YMD
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date startDate;
    private final Date endDate;
    private MODE mode = MODE.YMD;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("time not in " + FORMAT + ": " + time, e);
        }
    }

    /**
     * The mode is stored but never read, so only a date is picked and the time of day is always
     * 00:00, unlike the library, whose hour-and-minute mode also picks the time.
     */
    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /** Opens the dialog on the end time (today, as the code calls it). */
    public void show() {
        Calendar initial = Calendar.getInstance();
        initial.setTime(endDate);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth, 0, 0);
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(startDate.getTime());
        dialog.getDatePicker().setMaxDate(endDate.getTime());
        dialog.show();
    }
}
