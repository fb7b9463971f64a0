package com.belvaza.dialogs;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** Edits the colour, stroke width and opacity of a paint. */
public class DrawAttribsDialog extends DialogFragment {

    public interface OnCustomViewDialogListener {
        void onRefreshPaint(Paint paint);
    }

    private Paint paint;
    private OnCustomViewDialogListener listener;
    private LinearLayout layout;

    public static DrawAttribsDialog newInstance() {
        return new DrawAttribsDialog();
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setOnCustomViewDialogListener(OnCustomViewDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText color = new EditText(getActivity());
        color.setText(String.format("#%06X", paint.getColor() & 0xFFFFFF));
        add("Colour", color);
        SeekBar width = add("Width", new SeekBar(getActivity()));
        width.setMax(100);
        width.setProgress((int) paint.getStrokeWidth());
        SeekBar alpha = add("Opacity", new SeekBar(getActivity()));
        alpha.setMax(255);
        alpha.setProgress(paint.getAlpha());
        return new AlertDialog.Builder(getActivity()).setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    paint.setColor(Color.parseColor(color.getText().toString()));
                    paint.setStrokeWidth(width.getProgress());
                    paint.setAlpha(alpha.getProgress());
                    listener.onRefreshPaint(paint);
                }).create();
    }

    private <T extends android.view.View> T add(String label, T view) {
        TextView text = new TextView(getActivity());
        text.setText(label);
        layout.addView(text);
        layout.addView(view);
        return view;
    }
}
