/*
 * Tests the settings screen: each checkbox or spinner change is written to UserSettingsHelper at
 * once and shown again on a new screen; the time zone defaults to the device's offset; a chosen
 * zone west of GMT moves the times on the main screen.
 */
package plus.shooot.yallalive.ui.activity.settings;

import android.widget.CheckBox;
import android.widget.Spinner;

import java.util.TimeZone;

import org.junit.Test;

import plus.shooot.yallalive.AppHost;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.ui.activity.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsActivityTest extends AppHost {

    /**
     * The six notification checkboxes, each expected checked on a first open.
     */
    private static final int[] SWITCHES = {R.id.match_starting_checkBox, R.id.match_events_checkBox,
            R.id.video_checkBox, R.id.news_checkBox, R.id.facebook_checkBox, R.id.alert_checkBox};

    private SettingsActivity openSettings() {
        return start(SettingsActivity.class, SettingsActivity.buildIntent(app));
    }

    private static Spinner selectLabel(SettingsActivity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared by their string form, so Integer minutes and zone labels both
            // match; a label that matches nothing leaves the selection as it was.
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
            }
        }
        // Idling lets the spinner's selection listener run, which is where the choice gets stored.
        idle();
        return spinner;
    }

    @Test
    public void eachChangeIsStoredAtOnceAndReadBack() {
        SettingsActivity activity = openSettings();
        for (int id : SWITCHES) {
            CheckBox checkBox = activity.findViewById(id);
            assertTrue(checkBox.isChecked());
            checkBox.performClick();
        }
        selectLabel(activity, R.id.matchAlarm_spinner, "15");
        UserSettingsHelper settings = new UserSettingsHelper(app);
        assertFalse(settings.isNotificationMatchStartingEnable() || settings.isNotificationMatchEventsEnable()
                || settings.isNotificationVideoEnable() || settings.isNotificationNewsEnable()
                || settings.isNotificationSocialEnable() || settings.isNotificationAlertEnable());
        assertEquals(15, settings.getMatchAlarmMinutes());

        SettingsActivity reopened = openSettings();
        for (int id : SWITCHES) {
            assertFalse(((CheckBox) reopened.findViewById(id)).isChecked());
        }
        // The alarm spinner holds Integer items, so the boxed 15 equals the selected item.
        assertEquals(15, ((Spinner) reopened.findViewById(R.id.matchAlarm_spinner)).getSelectedItem());
    }

    @Test
    public void timeZoneDefaultsToTheDevicesOffset() {
        TimeZone deviceZone = TimeZone.getDefault();
        // Kolkata's half-hour offset checks that minutes show in the label: +5:30 becomes
        // GMT+05:30.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            SettingsActivity activity = openSettings();
            assertEquals("GMT+05:30", ((Spinner) activity.findViewById(R.id.timeZone_spinner)).getSelectedItem());
            assertEquals("GMT+05:30", new UserSettingsHelper(app).getTimeZone());
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void matchTimesFollowAZoneWestOfGMT() {
        // The label is written with the minus sign − rather than a hyphen, the form in which the
        // setting is stored.
        selectLabel(openSettings(), R.id.timeZone_spinner, "GMT−05:00");
        assertEquals("GMT−05:00", new UserSettingsHelper(app).getTimeZone());
        // The open screens are closed so that the main screen built next reads the new zone.
        destroyScreens();

        MainActivity main = startMain();
        assertTrue(showsText(main.getWindow().getDecorView(), "03:00 PM"));
        // 10:00 AM is a 15:00 GMT kickoff shown five hours earlier at GMT−05:00.
        assertTrue(showsText(main.getWindow().getDecorView(), "10:00 AM"));
    }
}
