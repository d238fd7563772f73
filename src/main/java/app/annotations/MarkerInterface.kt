/*
 * Declares an empty marker interface flagged with the ExperimentalApi annotation.
 */
package app.annotations

import app.optin.ExperimentalApi

@ExperimentalApi
public interface MarkerInterface
