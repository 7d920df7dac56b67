package daltario;

import android.view.View;

import app.model.Song;

import app.player3.ApiResponse;

import concurrency.CoroutineDispatchers;

import concurrency.CoroutineLauncher;

import dispatching.BackgroundDispatcher;

import dispatching.DefaultDispatcher;

/**
 * Click listener shared by several controls of a DaltaRioController, with the action code given at
 * construction choosing the response. Action 0 forwards to the view model's action handler. Action
 * 1 launches a PodcastVisibilityLoader coroutine for the current playback item when that item is a
 * Song. Any other code reports a close to the view model and stops the player.
 */
public final class ClickHandler implements View.OnClickListener {
    public final DaltaRioController host;
    public final int action;

    public ClickHandler(DaltaRioController daltaRioController, int action) {
        this.action = action;
        host = daltaRioController;
    }

    @Override
    public final void onClick(View view) {
        DaltaRioController host = this.host;
        switch (this.action) {
            case 0:
                host.viewModel.onActionClicked();
                return;
            case 1:
                {
                    ApiResponse apiResponse = host.playbackControl.getCurrentItem();
                    Song song;
                    // An item that is not a Song, including null, leaves song null so that nothing
                    // is launched.
                    if (apiResponse instanceof Song) {
                        song = (Song) apiResponse;
                    } else {
                        song = null;
                    }
                    if (song != null) {
                        DefaultDispatcher defaultDispatcher = CoroutineDispatchers.DEFAULT;
                        BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.INSTANCE;
                        PodcastVisibilityLoader loader = new PodcastVisibilityLoader(host, song, null);
                        // Launched in the controller's scope on BackgroundDispatcher.INSTANCE,
                        // with the loader bound to the controller and the selected song.
                        CoroutineLauncher.launch(host.scope, backgroundDispatcher, null, loader, 2);
                    }
                    return;
                }
            default:
                // The close is reported to the view model before playback is stopped.
                host.viewModel.onCloseClicked();
                host.playbackControl.getPlayer().stop();
                return;
        }
    }
}
