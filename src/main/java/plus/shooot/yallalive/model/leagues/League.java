/*
 * Gson model of one league (id, name, logo and its matches) filled from snake_case JSON keys and
 * exposed read-only.
 */
package plus.shooot.yallalive.model.leagues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class League
{

    @SerializedName("league_id")
    @Expose
    private Integer leagueId;

    @SerializedName("league_name")
    @Expose
    private String leagueName;

    @SerializedName("league_logo")
    @Expose
    private String leagueLogo;

    /**
     * Starts empty, so a league whose JSON omits league_matches still returns a list rather than
     * null.
     */
    @SerializedName("league_matches")
    @Expose
    private List<Match> matches = new ArrayList<>();

    /**
     * @return The leagueId
     */
    public Integer getLeagueId()
    {
        return leagueId;
    }

    public String getLeagueName()
    {
        return leagueName;
    }

    public String getLeagueLogo()
    {
        return leagueLogo;
    }

    public List<Match> getMatches()
    {
        return matches;
    }
}
