/*
 * Stand-in for the photo editor library's editor (the library is not served). Keeps the opened
 * image, the chosen filter and the added items (emoji, stickers, shapes, in image coordinates) and
 * renders them on the pixels: filters as colour matrices (flips, rotation, fish-eye, grain, sharpen,
 * vignette and posterize as pixel operations), items blended over the filtered image.
 */
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;

public class PhotoEditorImpl implements PhotoEditor {
    /** An added item, drawn on the pixels of the filtered image. */
    private interface Item {
        void draw(int[] px, int w, int h);
    }

    private final PhotoEditorView editorView;
    private final Bitmap original;
    private PhotoFilter filter = PhotoFilter.NONE;
    private final List<Item> items = new ArrayList<>();
    private int renderedWidth, renderedHeight;

    public PhotoEditorImpl(PhotoEditorView editorView, Bitmap image) {
        this.editorView = editorView;
        this.original = image;
        editorView.getDrawingView().onShapeDrawn = (shape, from, to, viewToImage) -> {
            int color = shape.getPaintColor();
            float half = Math.max(0.5f, shape.getShapeSize() * viewToImage / 2f);
            items.add((px, w, h) -> drawLine(px, w, h, from, to, half, color));
            render();
        };
        render();
    }

    public DrawingView getDrawingView() {
        return editorView.getDrawingView();
    }

    @Override
    public void setFilterEffect(PhotoFilter filter) {
        this.filter = filter;
        render();
    }

    @Override
    public void addEmoji(String emoji) {
        int size = Math.max(8, Math.min(renderedWidth, renderedHeight) / 6);
        Bitmap glyph = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(emoji, 0, emoji.length(), bounds);
        new Canvas(glyph).drawText(emoji, size / 2f, size / 2f - bounds.exactCenterY(), paint);
        addAtPlace(glyph, size);
    }

    @Override
    public void addImage(Bitmap image) {
        addAtPlace(image, Math.max(8, Math.min(renderedWidth, renderedHeight) / 4));
    }

    /**
     * The emoji or sticker is painted into the pixels and stays where placed; the library adds it
     * as a view the user can drag, scale and rotate.
     */
    private void addAtPlace(Bitmap image, int size) {
        PointF place = editorView.place != null ? editorView.place
                : new PointF(renderedWidth / 2f, renderedHeight / 2f);
        int[] src = new int[image.getWidth() * image.getHeight()];
        image.getPixels(src, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int sw = image.getWidth(), sh = image.getHeight();
        float scale = size / (float) Math.max(sw, sh);
        int tw = Math.max(1, Math.round(sw * scale)), th = Math.max(1, Math.round(sh * scale));
        int left = Math.round(place.x - tw / 2f), top = Math.round(place.y - th / 2f);
        items.add((px, w, h) -> {
            for (int y = 0; y < th; y++) {
                for (int x = 0; x < tw; x++) {
                    int dx = left + x, dy = top + y;
                    if (dx >= 0 && dy >= 0 && dx < w && dy < h) {
                        int s = src[Math.min(sh - 1, (int) (y / scale)) * sw + Math.min(sw - 1, (int) (x / scale))];
                        px[dy * w + dx] = blend(px[dy * w + dx], s);
                    }
                }
            }
        });
        render();
    }

    @Override
    public void saveAsFile(String imagePath, OnSaveListener listener) {
        // Saving finishes and calls the listener before this returns, unlike the library, which
        // saves in the background.
        try (OutputStream out = new FileOutputStream(imagePath)) {
            // Without save settings the library writes PNG whatever the extension; here only a
            // .png path gives PNG.
            boolean png = imagePath.toLowerCase().endsWith(".png");
            if (!rendered().compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new java.io.IOException("The image could not be encoded");
            }
            listener.onSuccess(imagePath);
        } catch (Exception e) {
            listener.onFailure(e);
        }
    }

    private void render() {
        editorView.showImage(rendered());
    }

    private Bitmap rendered() {
        int w = original.getWidth(), h = original.getHeight();
        int[] px = new int[w * h];
        original.getPixels(px, 0, w, 0, 0, w, h);
        if (filter == PhotoFilter.ROTATE) {
            int[] turned = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    turned[x * h + (h - 1 - y)] = px[y * w + x];
                }
            }
            px = turned;
            int t = w;
            w = h;
            h = t;
        } else {
            px = applyFilter(px, w, h, filter);
        }
        renderedWidth = w;
        renderedHeight = h;
        for (Item item : items) {
            item.draw(px, w, h);
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int[] applyFilter(int[] px, int w, int h, PhotoFilter filter) {
        ColorMatrix m = new ColorMatrix();
        switch (filter) {
            case AUTO_FIX: contrast(m, 1.2f); m.postConcat(saturation(1.2f)); break;
            case BRIGHTNESS: m.set(offset(40)); break;
            case CONTRAST: contrast(m, 1.5f); break;
            case DOCUMENTARY: m.setSaturation(0.2f); contrast(m, 1.3f); break;
            case DUE_TONE: m.setSaturation(0f); m.postConcat(scale(1.1f, 0.85f, 0.6f)); m.postConcat(offset(20, 0, 60)); break;
            case FILL_LIGHT: m.setScale(0.85f, 0.85f, 0.85f, 1f); m.postConcat(offset(45)); break;
            case GRAY_SCALE: m.setSaturation(0f); break;
            case LOMISH: m.setSaturation(1.5f); contrast(m, 1.3f); break;
            case NEGATIVE: m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break;
            case SATURATE: m.setSaturation(2f); break;
            case SEPIA: m.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}); break;
            case TEMPERATURE: m.setScale(1.2f, 1f, 0.8f, 1f); break;
            case TINT: m.setScale(1.1f, 0.9f, 1.1f, 1f); break;
            case CROSS_PROCESS: m.setScale(1.15f, 1.05f, 0.8f, 1f); m.postConcat(offset(0, 0, 40)); contrast(m, 1.2f); break;
            case BLACK_WHITE: m.setSaturation(0f); contrast(m, 2.5f); break;
            default: break;
        }
        int[] out = new int[w * h];
        float[] a = m.getArray();
        Random grain = new Random(7);
        float cx = w / 2f, cy = h / 2f, maxR = (float) Math.hypot(cx, cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sx = x, sy = y;
                if (filter == PhotoFilter.FLIP_HORIZONTAL) sx = w - 1 - x;
                if (filter == PhotoFilter.FLIP_VERTICAL) sy = h - 1 - y;
                if (filter == PhotoFilter.FISH_EYE) {
                    float nx = (x - cx) / cx, ny = (y - cy) / cy, r = (float) Math.hypot(nx, ny);
                    float f = r == 0 ? 1 : (float) (Math.pow(r, 1.6) / r);
                    sx = Math.min(w - 1, Math.max(0, Math.round(cx + nx * f * cx)));
                    sy = Math.min(h - 1, Math.max(0, Math.round(cy + ny * f * cy)));
                }
                int c = px[sy * w + sx];
                float r = Color.red(c), g = Color.green(c), b = Color.blue(c), al = Color.alpha(c);
                float nr = a[0] * r + a[1] * g + a[2] * b + a[3] * al + a[4];
                float ng = a[5] * r + a[6] * g + a[7] * b + a[8] * al + a[9];
                float nb = a[10] * r + a[11] * g + a[12] * b + a[13] * al + a[14];
                float na = a[15] * r + a[16] * g + a[17] * b + a[18] * al + a[19];
                if (filter == PhotoFilter.SHARPEN) {
                    float[] s = sharpen(px, w, h, x, y);
                    nr = s[0]; ng = s[1]; nb = s[2];
                } else if (filter == PhotoFilter.GRAIN) {
                    float n = (grain.nextFloat() - 0.5f) * 60;
                    nr += n; ng += n; nb += n;
                } else if (filter == PhotoFilter.POSTERIZE) {
                    nr = Math.round(nr / 85) * 85; ng = Math.round(ng / 85) * 85; nb = Math.round(nb / 85) * 85;
                }
                if (filter == PhotoFilter.VIGNETTE || filter == PhotoFilter.LOMISH) {
                    float d = 1f - 0.7f * (float) Math.pow(Math.hypot(x - cx, y - cy) / maxR, 2);
                    nr *= d; ng *= d; nb *= d;
                }
                out[y * w + x] = Color.argb(clamp(na), clamp(nr), clamp(ng), clamp(nb));
            }
        }
        return out;
    }

    private static float[] sharpen(int[] px, int w, int h, int x, int y) {
        float[] s = new float[3];
        for (int j = -1; j <= 1; j++) {
            for (int i = -1; i <= 1; i++) {
                int c = px[Math.min(h - 1, Math.max(0, y + j)) * w + Math.min(w - 1, Math.max(0, x + i))];
                float k = (i == 0 && j == 0) ? 5 : (i == 0 || j == 0) ? -1 : 0;
                s[0] += k * Color.red(c);
                s[1] += k * Color.green(c);
                s[2] += k * Color.blue(c);
            }
        }
        return s;
    }

    private static void contrast(ColorMatrix m, float c) {
        float t = (1 - c) * 128;
        m.postConcat(new ColorMatrix(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0}));
    }

    private static ColorMatrix saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m;
    }

    private static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(r, g, b, 1f);
        return m;
    }

    private static ColorMatrix offset(float all) {
        return offset(all, all, all);
    }

    private static ColorMatrix offset(float r, float g, float b) {
        return new ColorMatrix(new float[]{1, 0, 0, 0, r, 0, 1, 0, 0, g, 0, 0, 1, 0, b, 0, 0, 0, 1, 0});
    }

    private static void drawLine(int[] px, int w, int h, PointF from, PointF to, float half, int color) {
        int minX = (int) Math.max(0, Math.floor(Math.min(from.x, to.x) - half));
        int maxX = (int) Math.min(w - 1, Math.ceil(Math.max(from.x, to.x) + half));
        int minY = (int) Math.max(0, Math.floor(Math.min(from.y, to.y) - half));
        int maxY = (int) Math.min(h - 1, Math.ceil(Math.max(from.y, to.y) + half));
        float vx = to.x - from.x, vy = to.y - from.y, len2 = vx * vx + vy * vy;
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                float px0 = x + 0.5f - from.x, py0 = y + 0.5f - from.y;
                float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px0 * vx + py0 * vy) / len2));
                float ddx = px0 - t * vx, ddy = py0 - t * vy;
                if (ddx * ddx + ddy * ddy <= half * half) {
                    px[y * w + x] = blend(px[y * w + x], color);
                }
            }
        }
    }

    /** Source-over blending of src on dst. */
    private static int blend(int dst, int src) {
        float sa = Color.alpha(src) / 255f;
        if (sa == 0f) {
            return dst;
        }
        float da = Color.alpha(dst) / 255f, oa = sa + da * (1 - sa);
        return Color.argb(clamp(oa * 255),
                clamp((Color.red(src) * sa + Color.red(dst) * da * (1 - sa)) / oa),
                clamp((Color.green(src) * sa + Color.green(dst) * da * (1 - sa)) / oa),
                clamp((Color.blue(src) * sa + Color.blue(dst) * da * (1 - sa)) / oa));
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
