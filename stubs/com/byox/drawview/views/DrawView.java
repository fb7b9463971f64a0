// Stand-in for the DrawView library's view.
package com.byox.drawview.views;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import com.byox.drawview.enums.*;
import java.io.File;
import java.util.*;

public class DrawView extends ImageView {

  public interface OnDrawViewListener { void onStartDrawing(); void onEndDrawing(); void onClearDrawing(); void onRequestText(); }

  private class Stroke extends Path {
    final Paint paint = new Paint(DrawView.this.paint);
  }

  private final Paint paint = new Paint();
  private final LinkedList<Stroke> strokes = new LinkedList<>();
  private OnDrawViewListener listener;

  public DrawView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(3);
    setScaleType(ScaleType.FIT_XY);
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
  /**
   * This stub ignores the tool and always draws freehand paths, whereas the DrawView library
   * switches between pen, line and shape drawing according to this setting.
   */
  public DrawView setDrawingTool(DrawingTool drawingTool) { return this; }
  public boolean canUndo() { return !strokes.isEmpty(); }
  public int getDrawIndex() { return strokes.size() - 1; }

  public void setBackgroundImage(File file) { setImageBitmap(BitmapFactory.decodeFile(file.getPath())); }

  public void restartDrawing() {
    strokes.clear();
    setImageBitmap(null);
    listener.onClearDrawing();
  }

  public void undo() {
    strokes.removeLast();
    invalidate();
  }

  public Object createCapture(DrawingCapture capture) {
    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    draw(new Canvas(bitmap));
    return bitmap;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      strokes.add(new Stroke());
      strokes.getLast().moveTo(event.getX(), event.getY());
      listener.onStartDrawing();
    } else {
      strokes.getLast().lineTo(event.getX(), event.getY());
      if (event.getAction() == MotionEvent.ACTION_UP) listener.onEndDrawing();
    }
    invalidate();
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (Stroke stroke : strokes) canvas.drawPath(stroke, stroke.paint);
  }
}
