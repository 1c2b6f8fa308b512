/*
 * Decides whether to remind the user about their backup password by comparing today's day of year
 * with a day of year stored in private SharedPreferences. The Builder collects the password, a
 * today calendar, the interval (30 days by default) and the preferences, and build() copies them
 * into a reminder. context() has to be called before build(), because every preference read and
 * write goes through sharedPrefs. shouldRemindUser() is true only when the interval has passed and
 * a non-empty password was given.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

public class BackupPasswordReminder {

    public static final String PREFS_NAME = "prefs.passwordReminder";
    public static final String KEY_LAST_REMINDER = "prefs.passwordReminder.lastReminderDate";
    private String password;
    private Calendar today;
    private int daysBetweenReminders;
    private SharedPreferences sharedPrefs;

    public boolean shouldRemindUser() {
        return isLastReminderValid() && isPasswordSet();
    }

    public boolean isLastReminderValid() {
        // Only day-of-year values are compared, without the year, using the absolute difference.
        // With an interval of 30, a stored day 350 and today on day 10 give |10-350| = 340, so the
        // reminder is due.
        return Math.abs(today.get(Calendar.DAY_OF_YEAR) - getLastRemindDate()) >= daysBetweenReminders;
    }

    public boolean isPasswordSet() {
        return null != password && password.length() > 0;
    }

    public void setLastReminderDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        sharedPrefs.edit()
                .putInt(KEY_LAST_REMINDER, dayOfYear)
                .apply();

    }

    public int getLastRemindDate() {
        Calendar cal = Calendar.getInstance();
        // On first use this stores the current day of year from the system clock, not from the
        // injected today. A default today therefore gives a difference of zero, and no reminder
        // appears until the interval passes.
        if(!sharedPrefs.contains(KEY_LAST_REMINDER)){
           setLastReminderDate(new Date());
        }
        // The default only matters if the key is missing, because the step above has just written
        // it to the in-memory preferences.
        return sharedPrefs.getInt(KEY_LAST_REMINDER, cal.get(Calendar.DAY_OF_YEAR));
    }

    public static BackupPasswordReminder newInstance(String password, Context context) {
        return new Builder()
                .password(password)
                .context(context)
                .build();
    }

    public static class Builder {
        public static final int DEFAULT_DAYS_BETWEEN_REMINDERS = 30;

        private String password;
        private Calendar today = Calendar.getInstance();
        private int daysBetweenReminders = DEFAULT_DAYS_BETWEEN_REMINDERS;
        private SharedPreferences sharedPreferences;

        public Builder() {

        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder today(Calendar today) {
            this.today = today;
            return this;
        }

        public Builder daysBetweenReminders(int days) {
            this.daysBetweenReminders = days;
            return this;
        }

        public Builder context(Context context) {
            this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return this;
        }

        public BackupPasswordReminder build() {
            BackupPasswordReminder reminder = new BackupPasswordReminder();
            reminder.today = this.today;
            reminder.password = this.password;
            reminder.daysBetweenReminders = this.daysBetweenReminders;
            reminder.sharedPrefs = this.sharedPreferences;
            return reminder;
        }
    }
}
