package plus.shooot.yallalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest build on the server: url is an APK's address, or "playstore" for the store page.
 */
public class APK {

    @Expose
    private String url;

    @SerializedName("version_name")
    @Expose
    private String versionName;

    @SerializedName("version_code")
    @Expose
    private int versionCode;

    @Expose
    private String message;

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getMessage() {
        return message;
    }
}
