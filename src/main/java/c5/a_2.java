/*
 * Class initialization sets a_3 to 0, then tries to load java.lang.ClassValue with Class.forName
 * and catches any Throwable.
 */
package c5;

public abstract class a_2 {
    public static final int a_3;

    static {
        a_3 = 0;
        // Probes whether java.lang.ClassValue can be loaded.
        Object result;
        try {
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable e) {
            result = a.a_2.h(e);
        }
        // Any result that is not an E4.l_2, including the loaded Class, becomes Boolean.TRUE here.
        if (!(result instanceof E4.l_2)) {
            result = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        Boolean available = (Boolean) (result instanceof E4.l_2 ? fallback : result);
    }
}
