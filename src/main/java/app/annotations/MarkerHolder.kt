/*
 * Declares an empty marker interface and a nested one, both flagged ExperimentalApi.
 */
package app.annotations

import app.optin.ExperimentalApi

@ExperimentalApi
public interface MarkerHolder {
    public interface MarkerNested
}
