/*
 * Two providers whose toString yields their label, so FACEBOOK prints as facebook.
 */
package app.auth;

public enum SocialProvider {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    public final String label;

    SocialProvider(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
