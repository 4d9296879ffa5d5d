/*
 * Drags one card view with the finger and decides on release whether it leaves the deck to the
 * left, to the right or upward, or springs back to its origin. A down event records the start
 * point. Each move event shifts the card, tilts it by its horizontal distance from originX, and
 * fades the left, right and up overlays by how far it has travelled. On release the card's centre
 * picks the outcome: the left or right quarter of the container, a top-centre zone, or a reset.
 * Once an exit starts, the exiting flag makes later events go unhandled. A release with little
 * movement also stores the touch point in the session preferences and clicks the view.
 */
package igniter.swipedeck.helpers;

import android.animation.Animator;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.swipedeck.SwipeDeck;

public final class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Fraction of the container width, or of its height for the up overlay, at which an overlay's
     * ratio reaches 1.
     */
    float thresholdRatio = 0.5F;
    /**
     * Read only on a tap, to store the touch coordinates.
     */
    SessionManager sessionManager;
    View cardView;
    CardListener swipeListener;
    /**
     * Overlays are optional, but when upOverlay is set, leftOverlay and rightOverlay must be set
     * too, because the move handler reads their alpha.
     */
    public View leftOverlay;
    public View rightOverlay;
    public View upOverlay;
    /**
     * The move handler never changes this one; it is only cleared on a release that does not exit.
     */
    public View centerOverlay;

    /**
     * Resting position the card animates back to, and the zero point of the tilt.
     */
    private int originX;
    private int originY;
    private float maxRotation = 15.0F;
    /**
     * Set once an exit animation starts and never cleared in this class, so this listener stops
     * handling events for its card.
     */
    private boolean exiting = false;
    private float touchStartY;
    private float touchStartX;
    /**
     * Captured on down; moves are followed only while this pointer sits at index 0.
     */
    private int activePointerId;
    private ViewGroup container;
    /**
     * Set on down, cleared by a move of more than 5 px, read on release.
     */
    private boolean isTap = true;

    /**
     * The deck doubles as the container whose size drives rotation, overlay ratios and exit zones;
     * the constructor then hands itself to the app component's inject method.
     */
    public SwipeTouchListener(View view, CardListener cardListener, int x, int y, float maxRotation, float thresholdRatio, SwipeDeck deck) {
        cardView = view;
        originX = x;
        originY = y;
        swipeListener = cardListener;
        container = deck;
        this.maxRotation = maxRotation;
        this.thresholdRatio = thresholdRatio;
        AppController.getAppComponent().inject(this);
    }

    /**
     * x of minus the container width puts the card's left edge a full width off screen; with a
     * 1000 px container, x goes to -1000 while the card tilts to -30 degrees.
     */
    public final ViewPropertyAnimator animateExitLeft(int duration) {
        return cardView.animate().setInterpolator(new AccelerateInterpolator()).setDuration(duration).x(-container.getWidth()).y(0.0F).rotation(-30.0F);
    }

    /**
     * x of twice the container width, 2000 for a 1000 px container, carries the card well past the
     * right edge.
     */
    public final ViewPropertyAnimator animateExitRight(int duration) {
        return cardView.animate().setInterpolator(new AccelerateInterpolator()).setDuration(duration).x(container.getWidth() * 2).y(0.0F).rotation(30.0F);
    }

    /**
     * Only y and rotation change, so the card keeps its horizontal position while rising one
     * container height.
     */
    public final ViewPropertyAnimator animateExitUp(int duration) {
        return cardView.animate().setInterpolator(new AccelerateInterpolator()).setDuration(duration).y(-container.getHeight()).rotation(30.0F);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // While an exit is running, the event is not consumed.
        if (this.exiting) {
            return false;
        } else {
            // ACTION_MASK strips the pointer index bits, so secondary-finger down and up events
            // fall to the default case.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    this.isTap = true;
                    // Each new touch starts out as a possible tap.
                    view.clearAnimation();
                    this.activePointerId = event.getPointerId(0);
                    // MotionEvent coordinates are relative to the touched view. Because the card
                    // follows the finger, later moves measure the step since the previous move
                    // rather than the total drag.
                    float x = event.getX();
                    float y = event.getY();
                    this.touchStartX = x;
                    this.touchStartY = y;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                    // findPointerIndex returns -1 when the pointer is gone, so such moves, and
                    // moves where the tracked pointer is not first, are ignored.
                    if (pointerIndex == 0) {
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        float dx = x - this.touchStartX;
                        float dy = y - this.touchStartY;
                        // Manhattan distance: dx = 3 and dy = -4 give 7, which is over 5, so the
                        // gesture stops counting as a tap.
                        float sum = Math.abs(dx) + Math.abs(dy);
                        //a move of more than 5 pixels means this is not a tap
                        if (Math.abs(sum) > 5.0F) {
                            this.isTap = false;
                        }
                        // The boolean result of onMove is not used.
                        swipeListener.onMove();
                        Log.d("X:", view.getX() + "");
                        // Positioning is skipped when both start coordinates truncate to 0.
                        if ((int) touchStartX != 0 || (int) touchStartY != 0) {
                            float positionX = (this.cardView.getX() + dx);
                            float positionY = (this.cardView.getY() + dy);
                            this.cardView.setX(positionX);
                            this.cardView.setY(positionY);
                            int cardWidth = this.cardView.getWidth();

                            //calculate rotation according to x position
                            float rotation = positionX - originX;
                            // With maxRotation 15 and a 1000 px container, a card 250 px right of
                            // originX gets 15 * 2 * 250 / 1000 = 7.5; it is applied negated, so
                            // -7.5 degrees.
                            rotation = maxRotation * 2 * rotation / container.getWidth();
                            this.cardView.setRotation(-rotation);

                            if (this.leftOverlay != null && rightOverlay != null) {
                                // With zero left padding, a 1000 px container and threshold 0.5, a
                                // card at x = 250 gives ratio 0.5. The right overlay gets 0.5 and
                                // the left gets -0.5, so only the side the card lies on gets a
                                // positive alpha.
                                float ratio = (positionX - container.getPaddingLeft()) / (container.getWidth() * this.thresholdRatio);

                                this.leftOverlay.setAlpha(-ratio);
                                rightOverlay.setAlpha(ratio);
                            }
                            if (upOverlay != null) {
                                // The ratio is negative above the top padding. With a 1600 px
                                // container and threshold 0.5, y = -400 gives -0.5, so the up
                                // value used is 0.5.
                                float ratio = (positionY - container.getPaddingTop()) / (container.getHeight() * this.thresholdRatio);
                                // While a side overlay shows, the up overlay takes over only if
                                // the upward pull is at least 0.5 and both sides are under 0.5, or
                                // if both sides are under 0.1. It then clears both sides;
                                // otherwise it stays hidden.
                                if (this.leftOverlay.getAlpha() > 0 || rightOverlay.getAlpha() > 0) {
                                    if (-ratio >= 0.5f && leftOverlay.getAlpha() < 0.5f && rightOverlay.getAlpha() < 0.5f
                                            || -ratio <= .5f && leftOverlay.getAlpha() < 0.1f && rightOverlay.getAlpha() < 0.1f) {
                                        this.upOverlay.setAlpha(-ratio);
                                        rightOverlay.setAlpha(0);
                                        this.leftOverlay.setAlpha(0);
                                    } else {
                                        this.upOverlay.setAlpha(0);
                                    }
                                } else {
                                    // With no side overlay showing, the up overlay follows the
                                    // upward pull directly.
                                    this.upOverlay.setAlpha(-ratio);
                                }
                            }
                        }
                    }
                    break;
                }

                default:
                    // Other actions are not consumed.
                    return false;

                case MotionEvent.ACTION_UP: {
                    Rect exitUpZone;

                    // Uses the card's centre. With a 1000 px container, it exits left when the
                    // centre is under 250 and right when it is over 750; left is tested first.
                    boolean inLeftQuarter = cardView.getX() + this.cardView.getWidth() / 2 < this.container.getWidth() / 4.0F;
                    boolean inRightQuarter = this.cardView.getX() + this.cardView.getWidth() / 2 > 3.0F * (this.container.getWidth() / 4.0F);
                    if (inLeftQuarter) {//exit left
                        // This listener only logs cancellation; the exit is reported below without
                        // waiting for the animation to end.
                        this.animateExitLeft(SwipeDeck.ANIMATION_DURATION).setListener(new Animator.AnimatorListener() {
                            @Override
                            public final void onAnimationCancel(Animator animator) {
                                Log.d("SwipeListener", "Animation Cancelled");
                            }

                            @Override
                            public final void onAnimationEnd(Animator animator) {
                            }

                            @Override
                            public final void onAnimationRepeat(Animator animator) {
                            }

                            @Override
                            public final void onAnimationStart(Animator animator) {
                            }
                        });
                        // The callback runs as soon as the animation starts, and exiting is set
                        // right after it.
                        this.swipeListener.onExitLeft(cardView);
                        this.exiting = true;
                    } else if (inRightQuarter) {//exit right
                        this.animateExitRight(SwipeDeck.ANIMATION_DURATION).setListener(new Animator.AnimatorListener() {
                            @Override
                            public final void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public final void onAnimationEnd(Animator animator) {
                            }

                            @Override
                            public final void onAnimationRepeat(Animator animator) {
                            }

                            @Override
                            public final void onAnimationStart(Animator animator) {
                            }
                        });
                        this.swipeListener.onExitRight(this.cardView);
                        this.exiting = true;
                    } else {//exit up or just reset orientation
                        // Card centre in container coordinates, truncated to whole pixels.
                        int cardPositionX = (int) (cardView.getX() + this.cardView.getWidth() / 2.0F);
                        int cardPositionY = (int) (cardView.getY() + this.cardView.getHeight() / 2.0F);
                        // The up-exit zone: the middle half of the container clipped to the card's
                        // edges, over the top quarter. With 1000 x 1600 that is x 250..750, y 0..400.
                        exitUpZone = new Rect((int) Math.max(this.cardView.getLeft(), this.container.getWidth() / 4.0F), 0, (int) Math.min(this.cardView.getRight(), 3.0F * (this.container.getWidth() / 4.0F)), (int) (this.container.getHeight() / 4.0F));
                        // Rect.contains excludes the right and bottom edges and is false for an
                        // empty rect. A centre above the zone still exits up if it lies within the
                        // zone horizontally: (500, -100) fails the first test but passes
                        // contains(500, 0).
                        boolean exitUp = exitUpZone.contains(cardPositionX, cardPositionY) || cardPositionY < exitUpZone.top && exitUpZone.contains(cardPositionX, 0);
                        // A release that does not exit clears every overlay and eases the card
                        // back to its origin, level, with an overshoot tension of 1.5.
                        if (!exitUp) {
                            if (this.leftOverlay != null) {
                                this.leftOverlay.setAlpha(0);
                            }
                            if (this.rightOverlay != null) {
                                this.rightOverlay.setAlpha(0);
                            }
                            if (centerOverlay != null)
                                centerOverlay.setAlpha(0);
                            if (upOverlay != null)
                                upOverlay.setAlpha(0);
                            this.cardView.animate().setDuration(SwipeDeck.ANIMATION_DURATION).setInterpolator(new OvershootInterpolator(1.5F)).x(this.originX).y(this.originY).rotation(0.0F).translationX(0);
                        } else {
                            // Like the side exits, the up exit is reported immediately and the
                            // listener's callbacks do nothing.
                            this.animateExitUp(SwipeDeck.ANIMATION_DURATION).setListener(new Animator.AnimatorListener() {
                                @Override
                                public final void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public final void onAnimationEnd(Animator animator) {
                                }

                                @Override
                                public final void onAnimationRepeat(Animator animator) {
                                }

                                @Override
                                public final void onAnimationStart(Animator animator) {
                                }
                            });
                            this.swipeListener.onExitUp(this.cardView);
                            this.exiting = true;
                        }
                    }
                    // This runs after the exit decision, so a tap may also exit if the card
                    // already sits in an exit zone. The stored coordinates are relative to the
                    // view, and each key is applied in its own edit.
                    if (this.isTap) {//detected tap
                        sessionManager.prefs.edit().putInt("touchX", (int) event.getX()).apply();
                        sessionManager.prefs.edit().putInt("touchY", (int) event.getY()).apply();
                        view.performClick();
                    }
                    break;
                }
            }

            // Down, move and up are consumed.
            return true;
        }
    }
}
