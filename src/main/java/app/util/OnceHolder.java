/*
 * Returns its value from the first take() only; every later call returns null, as does a first
 * call when the value itself is null.
 */
package app.util;

public final class OnceHolder {
    public final Object value;
    public       boolean consumed;

    public OnceHolder(Object value) {
        this.value   = value;
    }

    public Object take() {
        if (consumed) return null;
        consumed = true;
        return value;
    }
}
