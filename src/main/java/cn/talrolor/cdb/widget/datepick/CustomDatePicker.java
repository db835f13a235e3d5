/*
 * Lets the user pick a date and time inside a fixed range through a dialog of NumberPicker wheels.
 * The constructor parses both bounds, the setters choose title, wrapping and which wheels show,
 * and show() builds fresh wheels at a start time clamped into the range. It keeps the day wheel's
 * length in step with the chosen year and month, and on confirm it clamps the pick again and
 * formats it for the ResultHandler. Setters only affect later calls to show(), since each call
 * reads the fields anew.
 */
package cn.talrolor.cdb.widget.datepick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog of wheels (year, month, day, hour, minute) for a time between two bounds given as
 * "yyyy-MM-dd HH:mm". The pick is handed over as "yyyy-MM-dd HH:mm", or as "yyyy-MM" when the
 * day is hidden.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * parse tries these in order, and indices 0 and 2 are also the two output forms. The longest
     * form comes first because SimpleDateFormat.parse may stop before the end of the text, so a
     * full date-time would otherwise match "yyyy-MM" and lose its day and time.
     */
    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    private final Context context;
    private final ResultHandler handler;
    /**
     * Inclusive bounds set once in the constructor; clamp compares every time against them.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private String title;
    /**
     * Whether wheels wrap round; read when each wheel is built and again whenever the day wheel's
     * length is reset.
     */
    private boolean loop = true;
    private boolean specificTime = true;
    private boolean showDay = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // A bound given in a shorter form takes SimpleDateFormat's defaults for the missing
        // fields, e.g. "yyyy-MM" means the first of that month at 00:00.
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    /** Shows the hour and minute wheels. */
    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    /** With false only year and month are picked, and the result is "yyyy-MM". */
    public void showYearMonth(boolean showDay) {
        this.showDay = showDay;
    }

    /** Opens on the given time (any of the three forms; else now), kept within the bounds. */
    public void show(String time) {
        // A null or unparsable time leaves c at the current moment.
        Calendar c = Calendar.getInstance();
        Date date = parse(time);
        if (date != null) {
            c.setTime(date);
        }
        // Clamping before the fields are read keeps the year inside the year wheel's min..max
        // range.
        clamp(c);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker year = wheel(wheels, start.get(Calendar.YEAR), end.get(Calendar.YEAR), c.get(Calendar.YEAR), true);
        final NumberPicker month = wheel(wheels, 1, 12, c.get(Calendar.MONTH) + 1, true);
        // The day wheel starts with the length of the starting month, e.g. 29 for February of a
        // leap year.
        final NumberPicker day = wheel(wheels, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH), showDay);
        // Hour and minute are hidden whenever the day is, since the "yyyy-MM" result carries no
        // time.
        final NumberPicker hour = wheel(wheels, 0, 23, c.get(Calendar.HOUR_OF_DAY), showDay && specificTime);
        final NumberPicker minute = wheel(wheels, 0, 59, c.get(Calendar.MINUTE), showDay && specificTime);
        // Only year and month change a month's length, so only they get this listener.
        // NumberPicker.setMaxValue pulls a larger current value down, so day 31 becomes 30 on
        // moving to a 30-day month.
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar m = Calendar.getInstance();
                // clear() and day 1 make m the start of the chosen month, so no leftover field
                // rolls it into the next month before getActualMaximum is read.
                m.clear();
                m.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(m.getActualMaximum(Calendar.DAY_OF_MONTH));
                day.setWrapSelectorWheel(loop);
            }
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hidden wheels still hold values: without a day wheel the day is fixed at
                        // 1, and the hour and minute read here are dropped by the "yyyy-MM"
                        // format.
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(year.getValue(), month.getValue() - 1, showDay ? day.getValue() : 1,
                                hour.getValue(), minute.getValue());
                        // Wheels can form a time outside the range, such as the start year with a
                        // month before the start month; clamping then returns the bound itself,
                        // time included.
                        clamp(picked);
                        String format = showDay ? FORMATS[0] : FORMATS[2];
                        handler.handle(new SimpleDateFormat(format, Locale.CHINA).format(picked.getTime()));
                    }
                })
                .show();
    }

    /**
     * Visible wheels share the width equally through weight 1; GONE wheels take no space. Blocking
     * descendant focus keeps the inner text field from taking focus, so values are picked by
     * scrolling, not typed. Min and max are set before the value because setValue clamps to the
     * current range.
     */
    private NumberPicker wheel(LinearLayout parent, int min, int max, int value, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(loop);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * A time equal to a bound is left as it is.
     */
    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTime(start.getTime());
        } else if (c.after(end)) {
            c.setTime(end.getTime());
        }
    }

    /**
     * Returns the first form that parses, or null for a null time or when no form matches; each
     * failed attempt is swallowed.
     */
    private static Date parse(String time) {
        if (time != null) {
            for (String format : FORMATS) {
                try {
                    return new SimpleDateFormat(format, Locale.CHINA).parse(time);
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        return null;
    }
}
