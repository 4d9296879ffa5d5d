/*
 * Both ends arrive together in one call as Number values, low value first.
 */
package igniter.interfaces;

/**
 * Receives the low and high values of a range seek bar.
 */
public interface OnRangeChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
