/*
 * Builds a static table, sized to SearchType's constant count, that maps ordinal slots to case
 * numbers 1 through 7. Each write sits in its own try block, so a NoSuchFieldError leaves that
 * slot at 0.
 */
package app.search;

public abstract class CategorySwitchMap {
    public static final int[] $SwitchMap$app$search$SearchType;

    static {
        // Slots 1, 2, 4, 8, 7, 9 and 0 get 1 through 7, so slot 8 maps to 4 and slots 3, 5 and 6
        // stay 0. Writing index 9 needs at least ten constants.
        int[] iArr = new int[SearchType.values().length];
        try {
            SearchType searchType = SearchType.SUGGESTION;
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SearchType searchType = SearchType.SUGGESTION;
            iArr[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SearchType searchType = SearchType.SUGGESTION;
            iArr[4] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SearchType searchType = SearchType.SUGGESTION;
            iArr[8] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            SearchType searchType = SearchType.SUGGESTION;
            iArr[7] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            SearchType searchType = SearchType.SUGGESTION;
            iArr[9] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            SearchType searchType = SearchType.SUGGESTION;
            iArr[0] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$search$SearchType = iArr;
    }
}
