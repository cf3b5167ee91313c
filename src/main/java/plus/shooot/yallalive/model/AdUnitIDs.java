/*
 * Holds three advertising unit identifiers that Gson fills from JSON, mapping the snake_case names
 * in the annotations onto the fields. The public string constants are separate camelCase keys
 * naming the same three ad slots.
 */
package plus.shooot.yallalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUnitIDs {
    public static final String MAIN_BANNER_AD = "mainBannerAd";
    public static final String PLAYER_BANNER_AD = "playerBannerAd";
    public static final String INTERSTITIAL_AD = "interstitialAd";

    @SerializedName("main_banner_ad")
    @Expose
    private String mainBannerAd;

    @SerializedName("player_banner_ad")
    @Expose
    private String playerBannerAd;

    @SerializedName("interstitial_ad")
    @Expose
    private String interstitialAd;

    public String getMainBannerAd() {
        return mainBannerAd;
    }

    public void setMainBannerAd(String mainBannerAd) {
        this.mainBannerAd = mainBannerAd;
    }

    public String getPlayerBannerAd() {
        return playerBannerAd;
    }

    public void setPlayerBannerAd(String playerBannerAd) {
        this.playerBannerAd = playerBannerAd;
    }

    public String getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(String interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
