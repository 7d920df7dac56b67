package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

abstract class MainHandlers {
    companion object {
        @JvmField val ZERO: Int = 0
        @Volatile private var choreographer: Choreographer? = null

        /**
         * Wraps a handler for the main looper once; a failure while creating it is ignored.
         */
        init {
            runCatching { HandlerContext(createMainHandler(Looper.getMainLooper())) }.getOrNull()
        }
        /**
         * Creates a handler that processes its messages asynchronously where the platform
         * allows it, and a plain handler otherwise.
         *
         * @param looper The target looper.
         * @return Created handler.
         */
        @JvmStatic
        fun createMainHandler(looper: Looper?): Handler {
            return if (Build.VERSION.SDK_INT >= 28) {
                val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                // Handler.createAsync exists from API 28 and is static, hence the null receiver.
                createAsync.invoke(null, looper) as Handler
            } else {
                val asyncConstructor: Constructor<Handler>
                try {
                    // Before API 28 the constructor taking an async flag is not public, so it is
                    // looked up reflectively; without it, a plain synchronous handler is returned.
                    asyncConstructor = Handler::class.java.getDeclaredConstructor(Looper::class.java,
                        Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                } catch (e: NoSuchMethodException) {
                    // Async constructor is not available on this API level.
                    return Handler(looper)
                }
                // A null callback and true request asynchronous messages.
                asyncConstructor.newInstance(looper, null, true)
            }
        }
    }
}
