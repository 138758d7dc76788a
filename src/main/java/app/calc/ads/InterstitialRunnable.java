/*
 * Asks the loader's shared interstitial to load, and does nothing while none has been assigned.
 */
package app.calc.ads;

/**
 * Loads the interstitial.
 */
public class InterstitialRunnable implements Runnable {
    public final AdBannerLoader adController;

    public InterstitialRunnable(AdBannerLoader adController) {
        this.adController = adController;
    }

    @Override
    public void run() {
        if (adController.interstitial != null) {
            adController.interstitial.load();
        }
    }
}
