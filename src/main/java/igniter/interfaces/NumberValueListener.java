/*
 * Number covers both integer and decimal bars, and callers pick the conversion.
 */
package igniter.interfaces;

/**
 * Receives the value of a single-thumb seek bar.
 */
public interface NumberValueListener {
    void valueChanged(Number value);
}
