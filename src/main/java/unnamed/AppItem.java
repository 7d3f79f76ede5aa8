/*
 * Plain holder for the four strings of one app-list entry. The getters use shorter names than the
 * fields. A field whose key is missing from the JSON stays null, and its getter then returns null.
 */
package unnamed;

/**
 * One promoted app, as the app-list JSON gives it; Gson stores and reads these fields.
 */
public class AppItem {
    private String appName;
    private String appLink;
    private String accountLink;
    private String appIcon;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAccountLink(String accountLink) {
        this.accountLink = accountLink;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getName() {
        return appName;
    }

    public String getLink() {
        return appLink;
    }

    public String getAccountLink() {
        return accountLink;
    }

    public String getIconUrl() {
        return appIcon;
    }
}
