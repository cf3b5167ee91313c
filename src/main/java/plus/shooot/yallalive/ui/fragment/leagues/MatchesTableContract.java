/*
 * Defines the two sides of the matches table screen. The fragment implements View and the
 * presenter implements ActionsListener, and each holds a reference to the other.
 */
package plus.shooot.yallalive.ui.fragment.leagues;

import java.util.List;

import plus.shooot.yallalive.model.leagues.League;
import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.ui.activity.base.BaseContract;

public interface MatchesTableContract {
    interface View extends BaseContract.View {
        void showLeagues(List<League> leagues, String date);

        void clearLeagues();
    }

    interface ActionsListener extends BaseContract.ActionsListener {
        void loadLeagues();

        void refresh();

        void downloadApk();

        void openMatchDetails(Match match);
    }
}
