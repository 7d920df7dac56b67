/*
 * Click handler for the radio fragment's toolbar whose effect depends on actionType. Values 0 and
 * 1 both act as back, and 2 or any other value toggles playback of the fragment's player.
 */
package app.radio;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    // Selects which button this listener serves.
    public final int actionType;
    public final RadioFragment fragment;

    public ToolbarClickListener(RadioFragment radioFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = radioFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // getActivity can return null, and in that case the click is ignored.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                ComponentActivity otherActivity = this.fragment.getActivity();
                if (otherActivity != null) {
                    otherActivity.onBackPressed();
                    return;
                }
                return;
            case 2:
                // The player is looked up through getPlayerController on each click, so this
                // listener holds no player reference.
                this.fragment.getPlayerController().getPlayer().togglePlayback();
                return;
            default:
                this.fragment.getPlayerController().getPlayer().togglePlayback();
                return;
        }
    }
}
