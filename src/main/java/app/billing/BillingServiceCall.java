/*
 * Holds reflected methods of a billing client and chains them to run a SKU query. invokeQuery
 * calls createStubMethod statically on serviceClass, passes the stub's result through
 * getInterfaceMethod with the SKU type string, then queryMethod with the SKU list, and finally
 * finishMethod on the query result.
 */
package app.billing;

import app.fensatix.FensaTix;
import util.mapping.ReportFilter;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class BillingServiceCall {
    public static BillingServiceCall instance;
    public static final ReportFilter methodCache = new ReportFilter(7);
    public final Method createStubMethod;
    public final Method finishMethod;
    public final Method getInterfaceMethod;
    public final Class resultClass;
    public final Class serviceClass;
    public final Method queryMethod;
    public BillingServiceCall(Class serviceClass, Class resultClass, Method createStubMethod, Method getInterfaceMethod, Method queryMethod, Method finishMethod) {
        this.serviceClass = serviceClass;
        this.resultClass = resultClass;
        this.createStubMethod = createStubMethod;
        this.getInterfaceMethod = getInterfaceMethod;
        this.queryMethod = queryMethod;
        this.finishMethod = finishMethod;
    }

    // Chains the reflected calls; any step returning null aborts with null.
    public final Object invokeQuery(SkuType skuType, ArrayList skuList) {
        Class cls = this.resultClass;
        // When isShielded reports true for this object, no reflective call is made and null is
        // returned.
        boolean shielded = FensaTix.isShielded(this);
        try {
            if (!shielded) {
                // createStubMethod is called with a null receiver, so it runs as a static method
                // on serviceClass.
                Object stub = ReflectionUtil.invoke(this.serviceClass, null, this.createStubMethod);
                if (stub == null) {
                    return null;
                }
                // skuType.value passes the string "inapp" or "subs", not the enum constant.
                Object typed = ReflectionUtil.invoke(cls, stub, this.getInterfaceMethod, skuType.value);
                if (typed == null) {
                    return null;
                }
                Object queried = ReflectionUtil.invoke(cls, typed, this.queryMethod, skuList);
                if (queried != null) {
                    return ReflectionUtil.invoke(cls, queried, this.finishMethod);
                }
                return null;
            }
            return null;
        } catch (Throwable th) {
            // Any Throwable from the chain is handed to FensaTix.shield with this object, so
            // callers get null both on failure and when a step yields null.
            FensaTix.shield(this, th);
            return null;
        }
    }
}
