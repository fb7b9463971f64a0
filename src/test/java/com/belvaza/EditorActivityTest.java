package com.belvaza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.byox.drawview.enums.DrawingCapture;
import com.rentatra.R;

import java.io.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File photo;
    EditorActivity editor;

    @Before
    public void start() throws IOException {
        photo = tmp.newFile("photo.jpg");
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        blue.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(photo));
        editor = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("path", photo.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stroke() {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            editor.findViewById(R.id.draw_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 10 : 300, 50, 0));
    }

    int pixel(int y) {
        return ((Bitmap) ((com.byox.drawview.views.DrawView) editor.findViewById(R.id.draw_view)).createCapture(DrawingCapture.BITMAP)).getPixel(100, y);
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawsOverThePhotoUndoesAndClears() {
        assertTrue(Color.blue(pixel(50)) > 240);
        stroke();
        assertEquals(Color.BLACK, pixel(50));
        click(R.id.unDo);
        assertTrue(Color.blue(pixel(50)) > 240);
        stroke();
        click(R.id.clearDrawing);
        assertTrue(Color.blue(pixel(50)) > 240);
    }

    @Test
    public void savesTheDrawingOverThePhoto() {
        stroke();
        click(R.id.SavePictureButton);
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        assertTrue(Color.blue(saved.getPixel(100, 50)) < 100);
        assertTrue(Color.blue(saved.getPixel(100, 150)) > 240);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(photo.getPath(), shadowOf(editor).getResultIntent().getStringExtra("path"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void optionsSetTheNextStroke() {
        click(R.id.optionButton);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("drawAttribs")).getDialog();
        ViewGroup controls = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) controls.getChildAt(1)).setText("#FF0000");
        ((SeekBar) controls.getChildAt(3)).setProgress(20);
        ((SeekBar) controls.getChildAt(5)).setProgress(128);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stroke();
        assertEquals(128, Color.red(pixel(58)), 3);
        assertEquals(127, Color.blue(pixel(58)), 3);
    }
}
