// Stand-in for androidx's OnBackPressedDispatcher: no callbacks are registered, so back runs the fallback.
package androidx.activity;

public class OnBackPressedDispatcher {
    public final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /**
     * This always runs the fallback, while the library first hands the press to the most recently
     * added enabled callback.
     */
    public void onBackPressed() {
        fallbackOnBackPressed.run();
    }
}
