package shared.security.applock.util;

/**
 * Names of the theme backgrounds, in the order the themes screen lists them.
 */
public class ThemeConstants {
    /**
     * Indexes line up with the themes screen's list; reordering one means reordering the other.
     */
    public static final String[] names = {"Default", "Blur", "Theme 1", "Theme 2", "Theme 3", "Theme 4", "Theme 5", "Theme 6"};
}
