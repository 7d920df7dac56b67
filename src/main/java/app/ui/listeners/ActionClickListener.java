/*
 * Click handler that passes the holder's current item to the select method of the holder's
 * callback.
 */
package app.ui.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Both branches below run the same code, so the index does not change the result.
     */
    public final int index;
    public final BannerItemUpdater holder;

    public ActionClickListener(BannerItemUpdater bannerItemUpdater, int i) {
        this.index = i;
        this.holder = bannerItemUpdater;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // The item is read at click time, so it reflects whatever the holder contains at
                // that moment.
                BannerItemUpdater bannerItemUpdater = this.holder;
                bannerItemUpdater.callback.select(bannerItemUpdater.item);
                return;
            default:
                BannerItemUpdater bannerItemUpdater2 = this.holder;
                bannerItemUpdater2.callback.select(bannerItemUpdater2.item);
                return;
        }
    }
}
