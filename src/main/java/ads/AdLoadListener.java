package ads;

/**
 * A screen that places its own ads once they may be requested. MainActivity implements it with
 * its two banners.
 */
public interface AdLoadListener {
    void loadAds();
}
