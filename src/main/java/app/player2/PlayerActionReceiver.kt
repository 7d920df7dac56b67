package app.player2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telsano.sydaro.player.ui.PlayerActivity

class PlayerActionReceiver(private val activity: PlayerActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val activity = this.activity
        // A null intent gives null and is ignored; a wrong action gives 0, which is handled only
        // if controlTypeValue is 0.
        val controlType = if (intent != null) {
            if (intent.action == activity.controlAction) intent.getIntExtra(activity.controlTypeExtra, 0) else 0
        } else {
            null
        }
        // Only the control type the activity declares as handled reaches the player screen.
        if (controlType == null || controlType != activity.controlTypeValue) {
            return
        }
        activity.playerScreen.togglePlay()
    }
}
