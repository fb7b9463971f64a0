/*
 * A dialog fragment that shows a Paint's colour, stroke width and alpha in a view inflated from
 * draw_attribs, and on OK writes the edited values back into that same Paint object before passing
 * it to the listener. setPaint must be called before the dialog is created, because onCreateDialog
 * reads the paint. The listener must be set before OK is pressed, because the OK handler calls it
 * without a null check.
 */
package com.belvaza.dialogs;

import android.graphics.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.rentatra.R;

public class DrawAttribsDialog extends DialogFragment {

  public interface OnCustomViewDialogListener { void onRefreshPaint(Paint paint); }

  private Paint paint;
  private OnCustomViewDialogListener listener;

  public static DrawAttribsDialog newInstance() { return new DrawAttribsDialog(); }
  public void setPaint(Paint paint) { this.paint = paint; }
  public void setOnCustomViewDialogListener(OnCustomViewDialogListener listener) { this.listener = listener; }

  @Override
  public AlertDialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.draw_attribs, null);
    TextView color = view.findViewById(R.id.color);
    SeekBar width = view.findViewById(R.id.width), opacity = view.findViewById(R.id.opacity);
    // Masking with 0xFFFFFF drops alpha so the text is always six hex digits, since opacity has
    // its own bar: opaque blue 0xFF0000FF shows as "#0000FF".
    color.setText(String.format("#%06X", paint.getColor() & 0xFFFFFF));
    width.setProgress((int) paint.getStrokeWidth());
    opacity.setProgress(paint.getAlpha());
    return new AlertDialog.Builder(getActivity()).setTitle("Colour, width, opacity").setView(view)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          // Color.parseColor throws IllegalArgumentException if the typed text is not a colour it
          // recognises.
          paint.setColor(Color.parseColor(color.getText().toString()));
          paint.setStrokeWidth(width.getProgress());
          // This must come after setColor, which also replaces alpha (to FF for a six-digit
          // colour); the reverse order would lose the chosen opacity.
          paint.setAlpha(opacity.getProgress());
          listener.onRefreshPaint(paint);
        }).create();
  }
}
