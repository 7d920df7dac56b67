/*
 * Zero-argument function that returns B_2.a for every variant; variant 0 first reads
 * PlaybackServiceImpl.initToken.
 */
package app.playback;

import E4.B_2;

import com.telsano.sydaro.player.playback.PlaybackServiceImpl;

public final class UnitSupplier implements S4.a_2 {
    /**
     * Only 0 adds behavior; any other value simply returns the unit.
     */
    public final int variant;

    public UnitSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        B_2 unit = B_2.a;
        switch (this.variant) {
            case 0:
                // Reading the field makes sure PlaybackServiceImpl is initialized.
                int i = PlaybackServiceImpl.initToken;
                return unit;
            default:
                return unit;
        }
    }
}
