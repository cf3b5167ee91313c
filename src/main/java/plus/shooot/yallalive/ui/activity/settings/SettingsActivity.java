/*
 * Shows a settings screen whose check boxes and spinners read from and write straight to user
 * settings through a UserSettingsHelper. onCreate passes the layout to initActivity, and
 * initDynamicViews builds a DynamicViews over the given parent view. DynamicViews binds its fields
 * and loads the six notification flags into the check boxes. It then fills the time-zone and
 * alarm-minute spinners and selects the stored values. Every later change is written back at once:
 * check boxes through the checked-change handlers, spinners through their item-selected listeners,
 * and a time-zone selection also calls PublicDataStore.refreshData.
 */
package plus.shooot.yallalive.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.ui.activity.base.appBarActivity.AppBarActivity;
import plus.shooot.yallalive.utility.CollectionsUtility;
import plus.shooot.yallalive.utility.TimeUtility;

public class SettingsActivity extends AppBarActivity {

    private static final String TAG = SettingsActivity.class.getSimpleName();

    /**
     * The returned explicit intent carries no extras.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(R.layout.content_settings, savedInstanceState);
    }

    @Override
    public void initDynamicViews(View parentView) {
        // The instance is not stored; it stays reachable through the listeners attached to its
        // views.
        new DynamicViews(parentView);
    }

    /**
     * As an inner class it uses the activity's mSharedPreferencesHelper and the activity as the
     * adapters' context.
     */
    public class DynamicViews {
        @BindView(R.id.match_starting_checkBox)
        public CheckBox matchStartingCheckBox;
        @BindView(R.id.match_events_checkBox)
        public CheckBox matchEventsCheckBox;
        @BindView(R.id.video_checkBox)
        public CheckBox videoCheckBox;
        @BindView(R.id.news_checkBox)
        public CheckBox newsCheckBox;
        @BindView(R.id.facebook_checkBox)
        public CheckBox facebookCheckBox;
        @BindView(R.id.alert_checkBox)
        public CheckBox alertCheckBox;
        @BindView(R.id.timeZone_spinner)
        public Spinner timeZoneSpinner;
        @BindView(R.id.matchAlarm_spinner)
        public Spinner matchAlarmSpinner;
        /**
         * Created in the constructor before any view state is set, and used by every handler and
         * listener below.
         */
        private UserSettingsHelper userSettingsHelper;

        public DynamicViews(View parentView) {
            // Binding must come first: it fills the view fields and attaches the check-box
            // listeners. Because those listeners are already attached, each setChecked below that
            // changes a box's state also runs its handler, which writes back the value just read.
            ButterKnife.bind(this, parentView);

            userSettingsHelper = new UserSettingsHelper(mSharedPreferencesHelper);
            matchStartingCheckBox.setChecked(userSettingsHelper.isNotificationMatchStartingEnable());
            matchEventsCheckBox.setChecked(userSettingsHelper.isNotificationMatchEventsEnable());
            videoCheckBox.setChecked(userSettingsHelper.isNotificationVideoEnable());
            newsCheckBox.setChecked(userSettingsHelper.isNotificationNewsEnable());
            facebookCheckBox.setChecked(userSettingsHelper.isNotificationSocialEnable());
            alertCheckBox.setChecked(userSettingsHelper.isNotificationAlertEnable());

            initTimeZoneSpinner();
            initMatchAlarmSpinner();
        }


        /**
         * Offers whole minutes 0 to 59, so each item equals its position; a stored value of 15,
         * for example, is found at index 15 and selected there.
         */
        private void initMatchAlarmSpinner() {
            List<Integer> alarmMinutesRange = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                alarmMinutesRange.add(i);
            }

            ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<>(
                    SettingsActivity.this,
                    R.layout.item_spinner,
                    alarmMinutesRange);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            matchAlarmSpinner.setAdapter(dataAdapter);

            int currentValue = userSettingsHelper.getMatchAlarmMinutes();
            int spinnerPosition = alarmMinutesRange.indexOf(currentValue);

            matchAlarmSpinner.setSelection(spinnerPosition);
            // SRC_ATOP tints only the background's drawn pixels white, keeping its shape.
            matchAlarmSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            matchAlarmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item is the minute itself, unboxed and stored as is.
                    int selectedMinute = (Integer) parent.getItemAtPosition(position);
                    userSettingsHelper.setMatchAlarmMinutes(selectedMinute);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * Fills the spinner with time-zone labels from TimeUtility and selects the stored one,
         * falling back to the device's zone when the stored label is empty or not listed.
         */
        private void initTimeZoneSpinner() {
            final SparseArray<String> timeZones = TimeUtility.getTimeZones();

            // The spinner shows this list, while the fallback below takes positions from the
            // sparse array, so both must keep the same order for one position to mean the same
            // entry in each.
            List<String> timeZoneList = CollectionsUtility.sparseArrayAsList(timeZones);

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                    SettingsActivity.this,
                    R.layout.item_spinner,
                    timeZoneList);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            timeZoneSpinner.setAdapter(dataAdapter);

            String currentText = userSettingsHelper.getTimeZone();
            Log.d(TAG, "timeZoneText " + currentText);

            int spinnerPosition;
            //if empty or no longer listed then generate default time zone
            if (TextUtils.isEmpty(currentText) || !timeZoneList.contains(currentText)) {
                // getRawOffset is the device zone's standard offset in milliseconds, without
                // daylight saving; for UTC+2 it is 7200000, and that number is looked up as a key
                // in timeZones.
                int gmtOffset = TimeZone.getDefault().getRawOffset();
                Log.d(TAG, "gmtOffset " + gmtOffset);
                spinnerPosition = timeZones.indexOfKey(gmtOffset);
                Log.d(TAG, "1spinnerPosition " + spinnerPosition);
                // indexOfKey returns a negative number when the key is absent, so an unmatched
                // offset falls back to the first entry.
                if (spinnerPosition < 0) {
                    spinnerPosition = 0;
                }
                // The fallback choice is saved at once, so the next visit finds a listed value and
                // takes the else branch.
                userSettingsHelper.setTimeZone(timeZones.valueAt(spinnerPosition));
            } else {
                // contains succeeded above, so this index is never negative.
                spinnerPosition = timeZoneList.indexOf(currentText);
                Log.d(TAG, "timeZones.size " + timeZones.size());
                Log.d(TAG, "timeZones.size " + timeZoneList.size());
                Log.d(TAG, "2spinnerPosition " + spinnerPosition);
            }

            timeZoneSpinner.setSelection(spinnerPosition);
            timeZoneSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            timeZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The label string itself, not its position, becomes the stored time zone.
                    String selected = parent.getItemAtPosition(position).toString();

                    userSettingsHelper.setTimeZone(selected);

                    // Runs after every selection, even one that repeats the current label, and
                    // passes this activity as the context.
                    PublicDataStore.refreshData(SettingsActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * Each handler gets the new checked state from the binding's listener and saves it under
         * the matching setting; the facebook box maps to the social setting.
         */
        @OnCheckedChanged(R.id.match_starting_checkBox)
        void onClickMatchStarting(boolean isChecked) {
            userSettingsHelper.setNotificationMatchStartingEnable(isChecked);
        }

        @OnCheckedChanged(R.id.match_events_checkBox)
        void onClickMatchEventsCheckBox(boolean isChecked) {
            userSettingsHelper.setNotificationMatchEventsEnable(isChecked);
        }

        @OnCheckedChanged(R.id.video_checkBox)
        void onClickVideoCheckBox(boolean isChecked) {
            userSettingsHelper.setNotificationVideoEnable(isChecked);
        }

        @OnCheckedChanged(R.id.news_checkBox)
        void onClickNewsCheckBox(boolean isChecked) {
            userSettingsHelper.setNotificationNewsEnable(isChecked);
        }

        @OnCheckedChanged(R.id.facebook_checkBox)
        void onClickFacebookCheckBox(boolean isChecked) {
            userSettingsHelper.setNotificationSocialEnable(isChecked);
        }

        /**
         * Like the other handlers, it writes on every state change, including one caused by
         * setChecked in the constructor.
         */
        @OnCheckedChanged(R.id.alert_checkBox)
        void onClickAlertCheckBox(boolean isChecked) {
            userSettingsHelper.setNotificationAlertEnable(isChecked);
        }

    }

}
