/*
 * Robolectric tests for EditorActivity with native graphics. Before each test, a 1×1 blue JPEG is
 * written and the editor is opened on it through the "path" extra. Strokes are drawn by
 * dispatching touch events to the DrawView, and pixels of its captured bitmap or of the saved file
 * are then checked. After each click, the main looper is idled so that the dialogs and callbacks
 * have run before the next assertion.
 */
package com.belvaza;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.widget.*;
import com.byox.drawview.enums.DrawingCapture;
import com.byox.drawview.views.DrawView;
import com.rentatra.R;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
  static final String PHOTO = "target/photo.jpg";
  /**
   * ACTION_DOWN is 0 and ACTION_UP is 1, so through pixel this draws a line from x 0 to x 300 at
   * the given row, crossing the sampled x of 100.
   */
  static final int[] STROKE = {ACTION_DOWN, ACTION_UP};
  EditorActivity editor;

  @Before
  public void start() throws Exception {
    try (var out = new FileOutputStream(PHOTO)) {
      Bitmap.createBitmap(new int[] {BLUE}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
    }
    editor = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("path", PHOTO)).setup().get();
    ShadowLooper.idleMainLooper();
  }

  void click(int id) {
    editor.findViewById(id).performClick();
    ShadowLooper.idleMainLooper();
  }

  int pixel(int y, int... touches) {
    DrawView view = editor.findViewById(R.id.draw_view);
    // The x coordinate is action*300, so a down event lands at x 0 and an up event lands at x 300,
    // both at y 50.
    for (int action : touches) view.dispatchTouchEvent(obtain(0, 0, action, action * 300, 50, 0));
    return ((Bitmap) view.createCapture(DrawingCapture.BITMAP)).getPixel(100, y);
  }

  @Test
  public void drawsOverThePhotoUndoesAndClears() {
    // JPEG compression can shift the pure blue slightly, so this checks a threshold instead of
    // exact equality.
    assertTrue(blue(pixel(50)) > 240);
    assertEquals(BLACK, pixel(50, STROKE));
    click(R.id.unDo);
    assertTrue(blue(pixel(50)) > 240);
    pixel(50, STROKE);
    click(R.id.clearDrawing);
    assertTrue(blue(pixel(50)) > 240);
  }

  @Test
  public void savesAStrokeDrawnWithTheChosenOptions() {
    click(R.id.optionButton);
    var dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.color)).setText("#FF0000");
    ((SeekBar) dialog.findViewById(R.id.width)).setProgress(20);
    ((SeekBar) dialog.findViewById(R.id.opacity)).setProgress(128);
    dialog.findViewById(android.R.id.button1).performClick();
    ShadowLooper.idleMainLooper();
    pixel(58, STROKE);
    var photo = new File(PHOTO);
    // Replacing the photo with a directory of the same name makes the save fail, and the editor
    // must then stay open; once the directory is deleted, the second save succeeds.
    photo.delete();
    photo.mkdir();
    click(R.id.SavePictureButton);
    assertFalse(editor.isFinishing());
    photo.delete();
    click(R.id.SavePictureButton);
    // Half-opaque red over blue gives a red channel of about 255×128/255 ≈ 128; the tolerance of 9
    // allows for JPEG loss.
    assertEquals(128, red(BitmapFactory.decodeFile(PHOTO).getPixel(100, 57)), 9);
    assertEquals(EditorActivity.RESULT_OK, shadowOf(editor).getResultCode());
    assertEquals(PHOTO, shadowOf(editor).getResultIntent().getStringExtra("path"));
    assertTrue(editor.isFinishing());
  }
}
