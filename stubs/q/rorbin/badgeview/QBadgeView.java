/*
 * Stand-in for QBadgeView (q.rorbin:badgeview, served only from JCenter/JitPack): a red circle with
 * a number drawn at the top-end corner of the target view. As in the library, bindTarget puts the
 * target and the badge together into a container that takes the target's place in its parent.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int number;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        background.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(11 * density);
        setVisibility(GONE);
    }

    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? x * density : x;
        offsetY = isDpValue ? y * density : y;
        applyOffset();
        return this;
    }

    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) throw new IllegalStateException("the target view has no parent");
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setId(View.generateViewId());
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The badge is a fixed 20 dp square, so "99+" is squeezed into the circle; the library
        // widens the badge to fit longer text.
        int size = (int) (20 * density);
        container.addView(this, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        parent.addView(container, index, params);
        applyOffset();
        return this;
    }

    private void applyOffset() {
        setTranslationX(-offsetX);
        setTranslationY(offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, background);
        // A negative number is drawn here as text, where the library shows a plain dot without a
        // number.
        String label = number > 99 ? "99+" : String.valueOf(number);
        float y = getHeight() / 2f - (text.descent() + text.ascent()) / 2f;
        canvas.drawText(label, getWidth() / 2f, y, text);
    }
}
