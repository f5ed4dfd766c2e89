/*
 * A vertical index strip that shows an up-arrow and the letters A to Z in equal-height cells. The
 * touch position picks a cell. Each change of cell reports the letter to the listener, shows it in
 * the optional hint TextView and redraws the strip with that letter highlighted. Lifting the
 * finger clears the selection and hides the hint.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.belriza.intl.R;

public final class SideBar extends View {
  @Nullable
  private TextView hintView;
  @Nullable
  private OnLetterChangedListener listener;
  /**
   * -1 means no letter is selected; any other value is an index into letters.
   */
  private int selectedIndex = -1;
  @NotNull
  private final Paint paint = new Paint();
  @NotNull
  private static String[] letters;

  public SideBar(@Nullable Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    new LinkedHashMap<>();
  }

  public final void setTextView(@Nullable TextView hintView) {
    this.hintView = hintView;
  }

  @Override
  public boolean dispatchTouchEvent(@NotNull MotionEvent event) {
    int action = event.getAction();
    float y = event.getY();
    int oldChoose = this.selectedIndex;
    OnLetterChangedListener listener = this.listener;
    // Maps y to a cell by proportion. With a height of 540 and y = 100, the cell is 100 / 540 * 27
    // = 5, which is the letter E.
    int c = (int)(y / (float)this.getHeight() * (float)letters.length);
    TextView hintView;
    // On ACTION_UP (1) the background and the selection are cleared. Every other action runs the
    // selection branch.
    if (action == 1) {
      this.setBackground(new ColorDrawable(0));
      this.selectedIndex = -1;
      this.invalidate();
      hintView = this.hintView;
      if (hintView != null) {
        hintView.setVisibility(View.INVISIBLE);
      }
    } else {
      this.setBackgroundResource(R.drawable.bg_side_bar);
      // Repeats of the current cell, and positions above or below the strip, are consumed without
      // notifying anyone.
      if (oldChoose == c || c < 0 || c >= letters.length) {
        return true;
      }

      if (listener != null) {
        listener.onLetterChanged(letters[c]);
      }

      if (this.hintView != null) {
        hintView = this.hintView;
        hintView.setText((CharSequence)letters[c]);
        hintView = this.hintView;
        hintView.setVisibility(View.VISIBLE);
      }

      this.selectedIndex = c;
      this.invalidate();
    }

    // Returning true consumes every event, and super is never called.
    return true;
  }

  @Override
  protected void onDraw(@NotNull Canvas canvas) {
    super.onDraw(canvas);
    int height = this.getHeight();
    int width = this.getWidth();
    // The cell height is an integer, and each letter's baseline sits at the bottom of its cell, at
    // itemHeight * (i + 1). The text size is 11 in unit 2, which is scaled pixels.
    int itemHeight = height / letters.length;
    float textSize = TypedValue.applyDimension(2, 11.0F, this.getContext().getResources().getDisplayMetrics());
    int i = 0;

    for(int count = letters.length; i < count; ++i) {
      this.paint.setColor(this.getResources().getColor(R.color.black_common));
      this.paint.setTypeface(Typeface.DEFAULT);
      this.paint.setAntiAlias(true);
      this.paint.setTextSize(textSize);
      if (i == this.selectedIndex) {
        this.paint.setColor(this.getResources().getColor(R.color.app_color));
        this.paint.setFakeBoldText(true);
      }

      float xPos = width / 2 - this.paint.measureText(letters[i]) / (float)2;
      float yPos = (float)(itemHeight * i + itemHeight);
      canvas.drawText(letters[i], xPos, yPos, this.paint);
      // Resetting after each letter stops the highlight colour and fake bold from carrying over to
      // the next letter.
      this.paint.reset();
    }

  }

  public final void setOnTouchingLetterChangedListener(@Nullable OnLetterChangedListener listener) {
    this.listener = listener;
  }

  public interface OnLetterChangedListener {
    void onLetterChanged(@Nullable String letter);
  }

  static {
    String[] defaultLetters = new String[]{"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    letters = defaultLetters;
  }
}
