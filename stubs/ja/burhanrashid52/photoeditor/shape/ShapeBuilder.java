/*
 * Stand-in for the photo editor library's shape settings (the library is not served): colour,
 * opacity (0-100 %), type and size (stroke width in screen pixels).
 */
package ja.burhanrashid52.photoeditor.shape;

import android.graphics.Color;

public class ShapeBuilder {
    private int shapeColor = Color.BLACK;
    private int shapeOpacity = 100;
    private ShapeType shapeType = ShapeType.Line;
    private int shapeSize = 25;

    public ShapeBuilder withShapeColor(int color) {
        shapeColor = color;
        return this;
    }

    public ShapeBuilder withShapeOpacity(int opacity) {
        shapeOpacity = Math.max(0, Math.min(100, opacity));
        return this;
    }

    public ShapeBuilder withShapeType(ShapeType type) {
        shapeType = type;
        return this;
    }

    public ShapeBuilder withShapeSize(int size) {
        shapeSize = Math.max(1, size);
        return this;
    }

    /** The colour with the opacity as its alpha. */
    public int getPaintColor() {
        return Color.argb(Color.alpha(shapeColor) * shapeOpacity / 100, Color.red(shapeColor),
                Color.green(shapeColor), Color.blue(shapeColor));
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    public int getShapeSize() {
        return shapeSize;
    }
}
