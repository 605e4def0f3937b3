package ads;

/** The third ad network's placement ids: placeholders, no real account's. */
public class FacebookAdIds {
    /**
     * MainActivity builds its interstitial with this id when the ads string is "3".
     */
    public static final String bannerId = "000000000000000_000000000000001";
    public static final String interstitialId = "000000000000000_000000000000002";
}
