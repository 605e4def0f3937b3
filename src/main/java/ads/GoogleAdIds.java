package ads;

/** The first and second ad networks' ids: placeholders, no real account's. */
public class GoogleAdIds {
    /**
     * Not read by the classes shown here.
     */
    public static final String appId = "ca-app-pub-0000000000000000~0000000000";
    public static final String bannerId = "ca-app-pub-0000000000000000/0000000001";
    /**
     * Settings "1" and "2" in MainActivity both build their interstitial with this id.
     */
    public static final String interstitialId = "ca-app-pub-0000000000000000/0000000002";
}
