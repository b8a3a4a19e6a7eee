package com.jalleVio.socialbuddy;

/**
 * Whether the back key may act. The lock button turns it off while the PIN overlay is up, and a
 * correct PIN turns it on again.
 */
public class CheckBack {

    /**
     * One flag shared across the whole process; true at start, so back works until the lock button
     * clears it.
     */
    private static final CheckBack instance = new CheckBack();
    private boolean canBack = true;

    public static CheckBack getInstance() {
        return instance;
    }

    public boolean isCanBack() {
        return canBack;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }
}
