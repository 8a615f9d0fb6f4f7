package com.zalritix.videoplus.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * A small notice dialog (layout dialog_game): a coloured title, a message and a left and a right
 * button. Either button closes it and then calls its listener, if any.
 */
public class GameDialog extends Dialog {

    public GameDialog(Context context) {
        super(context);
    }

    /**
     * Collects the dialog's texts, colours and listeners; create() builds the dialog.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private int titleColor;
        /** The message shown under the title. */
        public String message;
        /** Colour resource of the message; 0 keeps the layout's colour. */
        public int textColor;
        private int leftText;
        private int rightText;
        private int rightVisibility;
        public DialogInterface.OnClickListener leftButtonListener;
        public DialogInterface.OnClickListener rightButtonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes, int colorRes) {
            title = context.getString(titleRes);
            titleColor = colorRes;
            return this;
        }

        public Builder setMessage(int messageRes) {
            message = context.getString(messageRes);
            return this;
        }

        /**
         * The left and right button texts; rightVisibility is a View visibility for the right
         * button.
         */
        public Builder setButtons(int leftRes, int rightVisibility, int rightRes) {
            leftText = leftRes;
            this.rightVisibility = rightVisibility;
            rightText = rightRes;
            return this;
        }

        public GameDialog create() {
            final GameDialog dialog = new GameDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_game, null);
            TextView titleView = (TextView) view.findViewById(R.id.game_dialog_title);
            titleView.setText(title);
            if (titleColor != 0) {
                titleView.setTextColor(context.getResources().getColor(titleColor));
            }
            TextView messageView = (TextView) view.findViewById(R.id.game_dialog_message);
            messageView.setText(message);
            if (textColor != 0) {
                messageView.setTextColor(context.getResources().getColor(textColor));
            }
            Button left = (Button) view.findViewById(R.id.game_dialog_left);
            left.setText(leftText);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (leftButtonListener != null) {
                        leftButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            Button right = (Button) view.findViewById(R.id.game_dialog_right);
            right.setVisibility(rightVisibility);
            if (rightVisibility == View.VISIBLE) {
                right.setText(rightText);
            }
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (rightButtonListener != null) {
                        rightButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
