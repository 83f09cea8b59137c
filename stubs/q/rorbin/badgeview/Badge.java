/*
 * Stand-in for BadgeView (q.rorbin:badgeview, served only from JCenter/JitPack): the calls the app
 * makes on a badge bound to a view.
 */
package q.rorbin.badgeview;

public interface Badge {
    /** Shows the number on the badge; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeBackgroundColor(int color);

    /** Offsets from the target's top-end corner, in dp when isDpValue is true. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(android.view.View targetView);
}
