/*
 * Names four swipe directions: all, left, right and none.
 */
package igniter.views.customize;

public enum SwipeDirection {
    all, left, right, none
}
