package home

import com.telsano.sydaro.base.MainActivity

/** Listens to the cast status for the activity that hosts it. */
class CastStatusListener(val host: MainActivity)
