/*
 * Generic interface over D that declares no members of its own.
 */
package app.types;

public interface Query<D> {
}
