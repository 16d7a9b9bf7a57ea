/*
 * Paints soft shadows from one base color at three alpha levels: a radial gradient for a pie-slice
 * arc and a vertical linear gradient for a rectangle. setBaseColor fills in the three colors. Each
 * draw call writes them into the static color and stop arrays before building its shader, and both
 * draw calls modify the RectF they are given.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ArcShadowDrawer
{
    private final Path arcPath = new Path();

    private Paint clipPaint = new Paint();
    private final Paint colorPaint;
    private final Paint radialPaint;
    private final Paint linearPaint;

    /**
     * Static, so all instances share these arrays; each draw overwrites them first.
     */
    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = new float[] { 0f, 0.5f, 1f };

    private static final int[] radialColors = new int[4];
    private static final float[] radialStops = new float[] { 0f, 0f, 0.5f, 1f };

    private int startColor;
    private int middleColor;
    private int endColor;

    public ArcShadowDrawer()
    {
        this(Color.BLACK);
    }

    public ArcShadowDrawer(int baseColor)
    {
        super();
        this.colorPaint = new Paint();
        setBaseColor(baseColor);
        this.clipPaint.setColor(Color.TRANSPARENT);
        this.radialPaint = new Paint(Paint.DITHER_FLAG);
        this.radialPaint.setStyle(Paint.Style.FILL);
        this.linearPaint = new Paint(radialPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF arcBox,
        int elevation, float startAngle, float sweepAngle)
    {
        // A negative sweep skips the clip path and the inset and reverses the color ramp, so the
        // darkest color sits at the rim instead of next to the wedge.
        boolean orientation = sweepAngle < 0;
        Path shadow = arcPath;
        if(orientation)
        {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = endColor;
            radialColors[2] = middleColor;
            radialColors[3] = startColor;
        }
        else
        {
            // This wedge from the center over the original box is clipped out below, so only the
            // ring added by the inset gets painted.
            shadow.rewind();
            shadow.moveTo(arcBox.centerX(), arcBox.centerY());

            shadow.arcTo(arcBox, startAngle, sweepAngle);
            shadow.close();

            // grow bounds by the shadow elevation
            arcBox.inset(-elevation, -elevation);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = middleColor;
            radialColors[3] = endColor;
        }
        // Gradient radius is half the box width after any inset; a zero or negative width ends the
        // call before anything is drawn.
        float displaySize = arcBox.width() / 2.0f;
        if(displaySize <= 0)
        {
            return;
        }
        // A 100-wide box with elevation 10 gives radius 50 and stops 0.8 and 0.9, with 1 at the
        // rim.
        float startRatio = 1 - (elevation / displaySize);
        radialStops[1] = startRatio;
        radialStops[2] = startRatio + ((1 - startRatio) / 2.0f);

        RadialGradient fillGradient = new RadialGradient(arcBox.centerX(),
            arcBox.centerY(), displaySize, radialColors, radialStops,
            Shader.TileMode.CLAMP);
        radialPaint.setShader(fillGradient);
        canvas.save();
        canvas.concat(matrix);
        float scaleAmount = arcBox.height() / arcBox.width();
        canvas.scale(1, scaleAmount);
        if(!orientation)
        {
            canvas.clipPath(shadow, Region.Op.DIFFERENCE);
            canvas.drawPath(shadow, clipPaint);
        }
        canvas.drawArc(arcBox, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    public void drawLinearShadow(Canvas canvas, Matrix matrix, RectF bounds,
        int elevation)
    {
        // The top moves up by elevation and the bottom stays put: top 50 and bottom 100 with
        // elevation 8 become 42 and 100.
        bounds.bottom += (float)elevation;
        bounds.offset(0, -elevation);
        linearColors[0] = endColor;
        linearColors[1] = middleColor;
        linearColors[2] = startColor;
        LinearGradient linearGradient = new LinearGradient(bounds.left,
            bounds.top, bounds.left, bounds.bottom, linearColors,
            ArcShadowDrawer.linearStops, Shader.TileMode.CLAMP);
        linearPaint.setShader(linearGradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, linearPaint);
        canvas.restore();
    }

    public Paint getPaint()
    {
        return this.colorPaint;
    }

    public void setBaseColor(int baseColor)
    {
        // 0x44 and 0x14 are alpha levels out of 0xFF; the paint returned by getPaint uses the
        // darkest of the three.
        this.startColor = ColorUtils.setAlphaComponent(baseColor, 0x44);
        this.middleColor = ColorUtils.setAlphaComponent(baseColor, 0x14);
        this.endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        this.colorPaint.setColor(startColor);
    }
}
