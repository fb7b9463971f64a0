// Stand-in for the DrawView library's view (not served by a reachable registry): the members the editor uses.
package com.byox.drawview.views;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.byox.drawview.enums.DrawingCapture;
import com.byox.drawview.enums.DrawingTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {

    public interface OnDrawViewListener {
        void onStartDrawing();
        void onEndDrawing();
        void onClearDrawing();
        void onRequestText();
    }

    private final Paint paint = new Paint();
    private final List<Pair<Path, Paint>> strokes = new ArrayList<>();
    private int index = -1;
    private Bitmap background;
    private DrawingTool drawingTool = DrawingTool.PEN;
    private OnDrawViewListener listener;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void setOnDrawViewListener(OnDrawViewListener listener) { this.listener = listener; }

    public Paint getCurrentPaintParams() { return new Paint(paint); }

    public DrawView setDrawColor(int color) { paint.setColor(color); return this; }

    public DrawView setPaintStyle(Paint.Style style) { paint.setStyle(style); return this; }

    public DrawView setDither(boolean dither) { paint.setDither(dither); return this; }

    public DrawView setDrawWidth(int width) { paint.setStrokeWidth(width); return this; }

    public DrawView setDrawAlpha(int alpha) { paint.setAlpha(alpha); return this; }

    public DrawView setAntiAlias(boolean antiAlias) { paint.setAntiAlias(antiAlias); return this; }

    public DrawView setLineCap(Paint.Cap cap) { paint.setStrokeCap(cap); return this; }

    public DrawView setFontFamily(Typeface typeface) { paint.setTypeface(typeface); return this; }

    public DrawView setFontSize(float size) { paint.setTextSize(size); return this; }

    public DrawView setDrawingTool(DrawingTool drawingTool) { this.drawingTool = drawingTool; return this; }

    public void setBackgroundImage(File file) {
        background = BitmapFactory.decodeFile(file.getPath());
        invalidate();
    }

    public void restartDrawing() {
        strokes.clear();
        index = -1;
        background = null;
        invalidate();
        listener.onClearDrawing();
    }

    public boolean canUndo() { return index >= 0; }

    public void undo() {
        index--;
        invalidate();
    }

    public int getDrawIndex() { return index; }

    public Object createCapture(DrawingCapture capture) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            strokes.subList(++index, strokes.size()).clear();
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            strokes.add(Pair.create(path, new Paint(paint)));
            listener.onStartDrawing();
        } else {
            strokes.get(index).first.lineTo(event.getX(), event.getY());
            if (event.getAction() == MotionEvent.ACTION_UP) listener.onEndDrawing();
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        for (int i = 0; i <= index; i++) canvas.drawPath(strokes.get(i).first, strokes.get(i).second);
    }
}
