/*
 * Interface that adds no members to ChannelListener.
 */
package app.radio;

import app.channel.ChannelListener;

public interface NavigationListener extends ChannelListener {
}
