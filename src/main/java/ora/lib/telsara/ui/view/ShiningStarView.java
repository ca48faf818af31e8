/*
 * Draws eight copies of a star bitmap, each in its own square with its own scale and transparency.
 * Starting positions and sizes come from STAR_BOUNDS. Once the view has a size, onMeasure moves
 * each star to a fixed fraction of the width and height taken from STAR_SCALES and keeps its size.
 * Every star starts at alpha 0, so nothing shows until the alpha values of the StarState entries
 * are raised.
 */
package ora.lib.telsara.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import phone.clean.master.battery.antivirus.ora.R;

public class ShiningStarView
        extends View
{
    public static final   int[][]   STAR_BOUNDS;
    public static final   float[][] STAR_SCALES;
    public final          Bitmap    starBitmap;
    public final          Paint     paint;
    public final          Rect      rect;
    public                ValueAnimator animator;
    /**
     * Holds StarState objects in table order; onMeasure pairs index i with row i of STAR_SCALES.
     */
    public final          ArrayList stars;

    public ShiningStarView(Context context, AttributeSet attributeset) {
        super(context, attributeset, 0);
        stars = new ArrayList();
        paint = new Paint();
        rect = new Rect();
        starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_star);
        // Exactly eight stars, matching the eight rows of each table; a larger count would run
        // past the end of them.
        for (int i = 0; i < 8; i++) {
            StarState starstate = new StarState();
            starstate.x = STAR_BOUNDS[i][0];
            starstate.y = STAR_BOUNDS[i][1];
            starstate.size = STAR_BOUNDS[i][2];
            starstate.scale = 1.0F;
            starstate.alpha = 0.0F;
            stars.add(starstate);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // If the bitmap could not be decoded, nothing is drawn.
        if (starBitmap == null)
            return;
        StarState starstate;
        // The restore in the loop update undoes each star's scale before the next star, so scales
        // do not compound.
        for (Iterator iterator = stars.iterator(); iterator.hasNext(); canvas.restore()) {
            starstate = (StarState) iterator.next();
            canvas.save();
            rect.set(starstate.x, starstate.y, starstate.x + starstate.size, starstate.y + starstate.size);
            // Scales about the centre of the square so the star grows or shrinks in place; for
            // example, a 66 px star at (120, 80) scales about (153, 113).
            canvas.scale(starstate.scale, starstate.scale, starstate.x + (float) starstate.size / 2.0F, starstate.y + (float) starstate.size / 2.0F);
            // Alpha uses the paint's 0–255 scale and the float is truncated, so values below 1
            // draw fully transparent.
            paint.setAlpha((int) starstate.alpha);
            canvas.drawBitmap(starBitmap, null, rect, paint);
        }

    }

    @Override
    public final void onMeasure(int i, int j) {
        super.onMeasure(i, j);
        int k = getMeasuredWidth();
        int l = getMeasuredHeight();
        // Until layout gives a real size, the STAR_BOUNDS positions are kept.
        if (k <= 0 || l <= 0)
            return;
        for (int i1 = 0; i1 < stars.size(); i1++) {
            StarState starstate = (StarState) stars.get(i1);
            // For example, a width of 1000 and a height of 600 put the first star at x 100, y 120.
            starstate.x = (int) ((float) k * STAR_SCALES[i1][0]);
            starstate.y = (int) ((float) l * STAR_SCALES[i1][1]);
        }

    }

    static {
        // Rows line up with stars by index; the first two columns are x and y as fractions of the
        // measured width and height.
        STAR_SCALES = (new float[][]{
                new float[]{
                        0.1F, 0.2F, 66F
                }, new float[]{
                0.2F, 0.4F, 50F
        }, new float[]{
                0.3F, 0.7F, 45F
        }, new float[]{
                0.4F, 0.3F, 66F
        }, new float[]{
                0.65F, 0.65F, 90F
        }, new float[]{
                0.5F, 0.5F, 66F
        }, new float[]{
                0.8F, 0.3F, 90F
        }, new float[]{
                0.75F, 0.8F, 100F
        }
        }
        );
        // Each row gives a starting x, y and side length in pixels; the side length is kept after
        // onMeasure moves the star.
        STAR_BOUNDS = (new int[][]{
                new int[]{
                        120, 80, 66
                }, new int[]{
                240, 160, 50
        }, new int[]{
                120, 240, 45
        }, new int[]{
                360, 420, 66
        }, new int[]{
                120, 400, 90
        }, new int[]{
                360, 100, 66
        }, new int[]{
                500, 160, 90
        }, new int[]{
                400, 240, 100
        }
        }
        );
    }

    public static final class StarState {

        public float alpha;
        public float scale;
        public int size;
        public int x;
        public int y;

        public StarState() {
        }
    }
}
