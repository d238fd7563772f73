/*
 * Abstract binder stub base built with a null descriptor and code 0; it also exposes a constant of
 * 0.
 */
package app.signin;

import binder.BinderStub;

public abstract class ConnectionStub extends BinderStub implements ConnectionInterface {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected ConnectionStub() {
        super(null, 0);
    }
}
