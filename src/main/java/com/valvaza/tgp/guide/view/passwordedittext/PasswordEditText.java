/*
 * Six-cell PIN field that is fed by code. Text arrives only through addPassword,
 * deleteLastPassword and clearPassword. Each method edits the password builder and mirrors it into
 * the EditText text. onDraw paints a bordered row of six cells with one dot per entered character
 * instead of the text. The full listener fires when an add leaves exactly six characters.
 */
package com.valvaza.tgp.guide.view.passwordedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6位密码输入框：只接受CustomerKeyboard送来的数字，每位显示为圆点，输满后回调passwordFull
 */
public class PasswordEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * Source of truth for the entered characters; onDraw counts its length.
     */
    private final StringBuilder password = new StringBuilder();
    private PasswordFullListener mListener;
    private Paint borderPaint;
    private Paint dotPaint;

    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Input type none, a hidden cursor and no focus mean the field takes no typed input.
        setInputType(InputType.TYPE_NULL);
        setCursorVisible(false);
        setFocusable(false);
        // The default background is removed so only the drawn border shows.
        setBackgroundDrawable(null);
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.LTGRAY);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.BLACK);
        setMinHeight((int) (48 * density));
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        mListener = listener;
    }

    public void addPassword(String number) {
        // Null input or a full field is ignored, so extra digits after passwordFull are dropped
        // until a delete or clear.
        if (number == null || password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(number);
        // A multi-character string can overshoot. For example, 5 held plus "12" gives 7, which is
        // cut back to 6.
        if (password.length() > PASSWORD_LENGTH) {
            password.setLength(PASSWORD_LENGTH);
        }
        setText(password);
        // Because adds to a full field return early, this fires once per fill.
        if (password.length() == PASSWORD_LENGTH && mListener != null) {
            mListener.passwordFull(password.toString());
        }
    }

    public void deleteLastPassword() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            setText(password);
        }
    }

    public void clearPassword() {
        // Empties the field without calling the listener.
        password.setLength(0);
        setText(password);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the border lines inside the view's bounds; a 3px
        // stroke gives an inset of 1.5.
        float inset = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - 2 * inset;
        float height = getHeight() - 2 * inset;
        // A 600px inner width gives 100px cells, split by five divider lines.
        float cell = width / PASSWORD_LENGTH;
        canvas.drawRect(new RectF(inset, inset, inset + width, inset + height), borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(inset + cell * i, inset, inset + cell * i, inset + height, borderPaint);
        }
        // With a 100px cell and 120px height, the radius is 12.5.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < password.length(); i++) {
            // Each dot is centred in cell i.
            canvas.drawCircle(inset + cell * i + cell / 2, inset + height / 2, radius, dotPaint);
        }
    }
}
