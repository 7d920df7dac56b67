/*
 * A no-argument action that passes a Channel to a one-argument callback. It uses the stored
 * content item when that item is a Channel and the fallback channel otherwise. The index picks a
 * switch branch, but every branch runs the same resolution and makes one callback call, then
 * returns Unit.
 */
package app.ui.carousel;

import app.model.Channel;
import app.model.ContentItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectNodeAction implements Function0 {
    public final Function1 callback;
    /**
     * Ranges over cases 0 to 5 with default for everything else, and the result is the same
     * whatever the value.
     */
    public final int index;
    /**
     * The preferred argument. It is used only when its runtime type is Channel.
     */
    public final ContentItem node;
    /**
     * Used whenever node is not a Channel, including when node is null.
     */
    public final Channel fallbackNode;

    /**
     * i is the branch index and is stored first, before the callback and both candidate arguments.
     */
    public SelectNodeAction(Function1 function1, ContentItem contentItem, Channel channel, int i) {
        this.index = i;
        this.callback = function1;
        this.node = contentItem;
        this.fallbackNode = channel;
    }

    @Override
    public final Object invoke() {
        // All seven branches are identical, so a change to how the channel is chosen has to be
        // repeated in each one.
        switch (this.index) {
            case 0:
                ContentItem contentItem = this.node;
                // instanceof is false for null, so a null node also resolves to null here and then
                // to the fallback.
                Channel channel = contentItem instanceof Channel ? (Channel) contentItem : null;
                // Example: a ContentItem that is not a Channel gives null above, so fallbackNode
                // is sent instead. A node that is a Channel is sent as is and the fallback is
                // ignored.
                if (channel == null) {
                    channel = this.fallbackNode;
                }
                // The callback always receives a Channel-typed value, either node or fallbackNode.
                // It is called exactly once for each invoke.
                this.callback.invoke(channel);
                return Unit.INSTANCE;
            case 1:
                ContentItem contentItem2 = this.node;
                Channel channel2 = contentItem2 instanceof Channel ? (Channel) contentItem2 : null;
                if (channel2 == null) {
                    channel2 = this.fallbackNode;
                }
                this.callback.invoke(channel2);
                return Unit.INSTANCE;
            case 2:
                ContentItem contentItem3 = this.node;
                Channel channel3 = contentItem3 instanceof Channel ? (Channel) contentItem3 : null;
                if (channel3 == null) {
                    channel3 = this.fallbackNode;
                }
                this.callback.invoke(channel3);
                return Unit.INSTANCE;
            case 3:
                ContentItem contentItem4 = this.node;
                Channel channel4 = contentItem4 instanceof Channel ? (Channel) contentItem4 : null;
                if (channel4 == null) {
                    channel4 = this.fallbackNode;
                }
                this.callback.invoke(channel4);
                return Unit.INSTANCE;
            case 4:
                ContentItem contentItem5 = this.node;
                Channel channel5 = contentItem5 instanceof Channel ? (Channel) contentItem5 : null;
                if (channel5 == null) {
                    channel5 = this.fallbackNode;
                }
                this.callback.invoke(channel5);
                return Unit.INSTANCE;
            case 5:
                ContentItem contentItem6 = this.node;
                Channel channel6 = contentItem6 instanceof Channel ? (Channel) contentItem6 : null;
                if (channel6 == null) {
                    channel6 = this.fallbackNode;
                }
                this.callback.invoke(channel6);
                return Unit.INSTANCE;
            // Handles any index outside 0 to 5 with the same node-or-fallback rule as the numbered
            // cases.
            default:
                ContentItem contentItem7 = this.node;
                Channel channel7 = contentItem7 instanceof Channel ? (Channel) contentItem7 : null;
                if (channel7 == null) {
                    channel7 = this.fallbackNode;
                }
                this.callback.invoke(channel7);
                return Unit.INSTANCE;
        }
    }
}
