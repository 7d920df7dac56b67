package app.base;

import java.io.Serializable;

/**
 * Abstract base for value holders, where isPresent reports whether get has a value.
 */
public abstract class Optional implements Serializable {
    public abstract Object get();

    public abstract boolean isPresent();
}
