/*
 * Contract that takes a SKU type and a Runnable for a product request.
 */
package app.billing;

public interface ProductRequestHandler {
    void requestProduct(SkuType skuType, Runnable runnable);
}
