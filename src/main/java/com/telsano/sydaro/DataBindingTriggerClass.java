package com.telsano.sydaro;

/**
 * DataBindingTriggerClass
 * <p>
 * Classe vazia apenas como TRIGGER para o Data Binding Library (necessário para criar a classe DataBinding do Android)
 */
public class DataBindingTriggerClass {
}
