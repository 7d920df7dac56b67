package app.base;

public interface Supplier {
    /**
     * Each call may compute anew; the wrappers here cache or fix the result.
     */
    Object get();
}
