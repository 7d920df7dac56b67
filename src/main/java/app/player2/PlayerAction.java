/*
 * No-argument action on a PlayerFragment, chosen by kind. Kind 0 plays the current content if it
 * is a Movie. Kinds 1 and 2 both refresh the orientation. Any other kind reloads the current
 * content on the fragment's channel.
 */
package app.player2;

import app.common.ApiResponse;
import app.model.Movie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerAction implements Function0 {

    public final int kind;
    public final PlayerFragment target;

    public PlayerAction(PlayerFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlayerFragment fragment = this.target;
                ApiResponse apiResponse = fragment.getContent();
                // Content that is not a Movie, including null, gives null here, so nothing is
                // played and Unit is still returned.
                Movie mediaItem = apiResponse instanceof Movie ? (Movie) apiResponse : null;
                if (mediaItem != null) {
                    fragment.playMedia(mediaItem, true);
                }
                return Unit.INSTANCE;
            case 1:
                this.target.updateOrientation();
                return Unit.INSTANCE;
            case 2:
                this.target.updateOrientation();
                return Unit.INSTANCE;
            default:
                PlayerFragment fragment2 = this.target;
                ApiResponse apiResponse2 = fragment2.getContent();
                // Passes the channel and content exactly as the fragment reports them, with the
                // flag true.
                fragment2.loadContent(fragment2.getChannel(), apiResponse2, true);
                return Unit.INSTANCE;
        }
    }
}
