/*
 * Lets the user draw over an image file named by the "path" intent extra, then writes the result
 * back to that file and returns the path to the caller. onCreate loads the layout, routes four
 * buttons to one click handler, and schedules the file as the DrawView background. Clearing the
 * drawing, or undoing back to an empty history, re-applies that same file as the background.
 * Saving captures the view as a bitmap and compresses it to JPEG; only if that write succeeds does
 * the activity set RESULT_OK and finish.
 */
package com.belvaza;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.belvaza.dialogs.DrawAttribsDialog;
import com.belvaza.dialogs.SelectChoiceDialog;
import com.byox.drawview.enums.DrawingCapture;
import com.byox.drawview.enums.DrawingTool;
import com.byox.drawview.views.DrawView;
import com.rentatra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditorActivity extends AppCompatActivity implements View.OnClickListener {

    private DrawView mDrawView;
    private Button savePicture;
    private Button optionButton;
    private Button clearDrawing;
    private Button unDo;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_main );
        // The launching intent must carry an extras bundle. A missing "path" key gives an empty
        // string, which is then passed on to decoding and background loading.
        path = getIntent().getExtras().getString( "path", "" );

        mDrawView = findViewById( R.id.draw_view );
        savePicture = findViewById( R.id.SavePictureButton );
        optionButton = findViewById( R.id.optionButton );
        clearDrawing = findViewById( R.id.clearDrawing );
        unDo = findViewById( R.id.unDo );

        unDo.setOnClickListener( this );
        savePicture.setOnClickListener( this );
        optionButton.setOnClickListener( this );
        clearDrawing.setOnClickListener( this );

        // Each callback is left empty, so drawing events trigger no extra work in this activity.
        mDrawView.setOnDrawViewListener(new DrawView.OnDrawViewListener() {
            @Override
            public void onStartDrawing() {
            }

            @Override
            public void onEndDrawing() {
            }

            @Override
            public void onClearDrawing() {
            }

            @Override
            public void onRequestText() {
            }

        });

        show( path );

    }


    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields assigned in onCreate, so clicks from
        // any other view fall through and are ignored.
        if( v == savePicture ) {
            finishWithResult( path );
        } else if( v == optionButton )
            changeDrawAttribs();
        else if( v == clearDrawing )
            clearDrawing();
        else if( v == unDo )
            undo();
    }

    private void changeDrawAttribs() {
        DrawAttribsDialog mDialog = DrawAttribsDialog.newInstance();
        mDialog.setPaint( mDrawView.getCurrentPaintParams() );
        // The dialog hands back a Paint, whose settings are copied onto the DrawView in one
        // chained call. The stroke width is truncated to an int, so 4.7 becomes 4.
        mDialog.setOnCustomViewDialogListener(mPaint -> mDrawView
                .setDrawColor( mPaint.getColor() )
                .setPaintStyle( mPaint.getStyle() )
                .setDither( mPaint.isDither() )
                .setDrawWidth( (int)mPaint.getStrokeWidth() )
                .setDrawAlpha( mPaint.getAlpha() )
                .setAntiAlias( mPaint.isAntiAlias() )
                .setLineCap( mPaint.getStrokeCap() )
                .setFontFamily( mPaint.getTypeface() )
                .setFontSize( mPaint.getTextSize() ));
        mDialog.show(getSupportFragmentManager(), "drawAttribs");
    }

    private void changeDrawTool() {
        SelectChoiceDialog mDialog = SelectChoiceDialog.newInstance( "Select a draw tool", "PEN", "LINE", "RECTANGLE", "CIRCLE", "ELLIPSE" );
        // The chosen index goes straight into DrawingTool.values(), so the labels must follow the
        // enum's declaration order; choosing "RECTANGLE" (index 2) selects values()[2].
        mDialog.setOnChoiceDialogListener(mChoice -> mDrawView.setDrawingTool( DrawingTool.values()[mChoice] ));
        mDialog.show(getSupportFragmentManager(), "choiceDialog");
    }

    private void clearDrawing() {
        mDrawView.restartDrawing();
        // Posting queues the background reload to run after restartDrawing has returned.
        mDrawView.post(() -> mDrawView.setBackgroundImage( new File(path) ));
    }

    private void undo(){
        if( mDrawView.canUndo() ) {
            mDrawView.undo();
            // Nothing left to undo: restore the original picture as background
            if( mDrawView.getDrawIndex() == -1 )
                mDrawView.setBackgroundImage( new File( path ) );
        }
    }

    private void finishWithResult(String path) {
        // Written as JPEG at quality 100 over the source file. If that fails, the error is printed
        // and the editor stays open.
        final Bitmap capture = (Bitmap) mDrawView.createCapture(DrawingCapture.BITMAP); //converte a imagem em bitmap
        // The stream is closed by try-with-resources before any result is set.
        try (FileOutputStream fos = new FileOutputStream( new File( path ) )) {
            capture.compress( Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Log.i( "finishWithResult", "path: "+ path );
        Intent intent = new Intent();
        // The caller gets back the same path it sent in, so it reads the edited image from its
        // original location.
        intent.putExtra("path", path );
        setResult( RESULT_OK, intent );
        finish();
    }

    private void show(String path) {
        // The decoded bitmap is used only to log its size. It is null when the file is missing or
        // cannot be decoded; in that case nothing is logged, but the background is still
        // scheduled.
        Bitmap bitmap = BitmapFactory.decodeFile( path );
        if( bitmap != null ) {
            Log.i("EditorActivity", "getHeight: " + bitmap.getHeight());
            Log.i("EditorActivity", "getWidth: " + bitmap.getWidth());
        }
        // Queued on the UI thread, so it runs later rather than inside onCreate.
        mDrawView.post(() -> mDrawView.setBackgroundImage( new File(path) ) );
    }
}
