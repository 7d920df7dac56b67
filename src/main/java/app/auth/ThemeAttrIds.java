/*
 * Shares one fixed array of six attribute resource ids.
 */
package app.auth;

public abstract class ThemeAttrIds {
    public static final int[] attrIds = {2130968843, 2130968847, 2130968848, 2130968849, 2130968850, 2130968855};
}
