/*
 * Holds four shared composable lambdas that are built once when the class loads, each pairing a
 * fixed key with a singleton body. LiveScreenTabs uses firstTabContent and secondTabContent as the
 * contents of its two tabs.
 */
package app.ui.live;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LiveScreenComposables {
    /**
     * Each lambda is created with its tracked flag, the second argument, set to false.
     */
    public static final ComposableLambda placeholderContent = ComposableLambdaKt.composableLambdaInstance(1101872365, false, LiveScreenLambda.INSTANCE);
    public static final ComposableLambda firstTabContent = ComposableLambdaKt.composableLambdaInstance(-1550755807, false, CardRecomposeLambda.INSTANCE);
    public static final ComposableLambda secondTabContent = ComposableLambdaKt.composableLambdaInstance(1212097560, false, BeaconLifecycleCallbacks.INSTANCE);
    public static final ComposableLambda thirdTabContent = ComposableLambdaKt.composableLambdaInstance(-2043197354, false, AdUnit.INSTANCE);

}
