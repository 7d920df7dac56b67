/*
 * Holds one shared composable lambda wrapping ControlsLambda.INSTANCE, created once at class load
 * with tracking turned off.
 */
package app.player2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(287482189, false, ControlsLambda.INSTANCE);

}
