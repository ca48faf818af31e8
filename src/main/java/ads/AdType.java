/*
 * Each constant carries a lowercase format name that getFormatName returns; name() would instead
 * give the Java constant name, such as AppOpen rather than app_open.
 */
package ads;

/**
 * The ad formats the app shows. The format name is what analytics report as "adunit_format" and
 * matches the keys of the ad unit id config.
 */
public enum AdType {
    Interstitial("interstitial"),
    AppOpen("app_open"),
    Native("native"),
    Banner("banner");

    private final String formatName;

    AdType(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatName() {
        return formatName;
    }
}
