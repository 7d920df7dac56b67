package data.holder;

import java.util.ArrayList;

/**
 * Mutable holder pairing a title with a raw item list; both fields start null.
 */
public final class TitledList {

    public String title;

    public ArrayList items;
}
