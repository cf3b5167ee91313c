/*
 * Flattens leagues into one row list for the matches adapter. A date row comes first. Each league
 * then adds a title row followed by its matches that have at least one channel, and a league left
 * with no such match loses its title row. Each kept match gets its locale time computed in the
 * chosen zone and is put into PublicDataStore.allOfMatches under its id.
 */
package plus.shooot.yallalive.ui.fragment.leagues;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.model.GroupItem;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.Text;
import plus.shooot.yallalive.model.leagues.League;
import plus.shooot.yallalive.model.leagues.Match;

public class RvAdapterHelper {
    /**
     * Values stored in each RvRow's type to tell title, match and date rows apart.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_MATCH = 2;
    public static final int TYPE_DATE = 3;


    public List<RvRow> convertToRvLeagues(List<League> leagues, String date, UserSettingsHelper userSettingsHelper) {
        final String timeZoneText = userSettingsHelper.getTimeZone();
        TimeZone timeZone;
        // An empty setting means the device time zone. An unknown id gives GMT, as
        // TimeZone.getTimeZone does; the labels' minus sign U+2212 is read as an ASCII '-'.
        if (TextUtils.isEmpty(timeZoneText)) {
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = TimeZone.getTimeZone(timeZoneText.replace('\u2212', '-'));
        }

        List<RvRow> rvRows = new ArrayList<>();

        RvRow rowDate = new RvRow();
        rowDate.setType(TYPE_DATE);
        rowDate.setData(new Text(date));
        rvRows.add(rowDate);

        RvRow row;
        GroupItem data;


        for (League currentLeague : leagues) {
            data = new GroupItem(currentLeague.getLeagueName(), currentLeague.getLeagueLogo());
            row = new RvRow();
            row.setType(TYPE_TITLE);
            row.setData(data);
            rvRows.add(row);
            // Size just after the title row. For example, with rows [date, title], lastSize is 2;
            // if no match is added the size stays 2, and index 1, the title, is removed.
            final int lastSize = rvRows.size();
            for (Match currentMatch : currentLeague.getMatches()) {
                // Matches with an empty channel list get no row and are not stored.
                if (currentMatch.getChannelsId().size() > 0) {

                    row = new RvRow();
                    //convert match time to locale time
                    currentMatch.setLocaleTime(Utility.convertGMTToLocaleTime(currentMatch.getMatchTime(), timeZone));
                    row.setType(TYPE_MATCH);
                    row.setData(currentMatch);
                    rvRows.add(row);
                    // Runs for every kept match on every conversion, keyed by match id.
                    PublicDataStore.allOfMatches.put(currentMatch.getId(), currentMatch);

                }
            }
            //if no match need remove title
            if (lastSize == rvRows.size()) {
                rvRows.remove(lastSize - 1);
            }
        }


        return rvRows;
    }
}
