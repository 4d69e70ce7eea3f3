package hr.telleza.android.function;

/**
 * A function object of the token SDK (one value in, one out).
 */
public interface ObjectFunction {

    Object apply(Object value);
}
