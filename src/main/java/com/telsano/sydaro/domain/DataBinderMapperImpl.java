package com.telsano.sydaro.domain;

/**
 * The data-binding mapper of the domain module, which has no binding layouts of its own: it is
 * the same empty mapper as the data module's (com.telsano.sydaro.data.DataBinderMapperImpl). The
 * app's mapper (com.telsano.sydaro.DataBinderMapperImpl) lists it among its dependencies.
 */
public class DataBinderMapperImpl extends com.telsano.sydaro.data.DataBinderMapperImpl {
}
