package observer

/** MainActivity's name for the lifecycle-bound flow collector. */
typealias FlowObserver<T> = com.telsano.sydaro.util.FlowObserve<T>
