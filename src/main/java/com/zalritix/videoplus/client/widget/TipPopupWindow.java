/*
 * Popup that tells the user a device or connection is missing and offers the next step. showTip
 * builds the content for a numeric type: the tip_richscan message view goes inside the
 * tip_popupwindow_layout frame, whose close button dismisses the popup, and the buttons are wired
 * per type. showCentered then sizes the window to its content and shows it in the middle of the
 * anchor's window. showTip must therefore run first, because PopupWindow shows nothing without a
 * content view. Types 0 and 1 lead to scanning or login, type 2 only acknowledges, and type 3
 * shows text alone.
 */
package com.zalritix.videoplus.client.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.familytv.MipcaCaptureActivity;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.sjyl.R;

public final class TipPopupWindow extends PopupWindow {

  /**
   * Both fields are replaced on every showTip call, so they refer to the most recently built
   * content.
   */
  View closeButton;
  LinearLayout contentLayout;

  @SuppressWarnings("deprecation")
  public final void showCentered(View paramView) {
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    // The anchor view only supplies the window to attach to; the position comes from
    // Gravity.CENTER with no offset.
    showAtLocation(paramView, Gravity.CENTER, 0, 0);
  }

  public final void showTip(final int type, final Context context) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View tipView = layoutInflater.inflate(R.layout.tip_richscan, null, false);

    final TextView callText = (TextView) tipView.findViewById(R.id.callText);
    TextView tipText = (TextView) tipView.findViewById(R.id.tipText);
    TextView saoBtn = (TextView) tipView.findViewById(R.id.saoBtn);
    View lineView = tipView.findViewById(R.id.line);

    // Type 0 shows the call line, whose last five characters become a dial link, plus a scan
    // button.
    if (type == 0) {
      callText.setVisibility(View.VISIBLE);
      SpannableString localSpannableString = new SpannableString(
          callText.getContext().getResources().getText(R.string.call_help));

      // The span covers the last five characters of call_help. That string must therefore be at
      // least five characters long, or setSpan throws on the negative start.
      localSpannableString.setSpan(new ClickableSpan() {

        @Override
        public void updateDrawState(TextPaint ds) {
          ds.setColor(callText.getResources().getColor(R.color.blue));
          ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
          // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
          // call.
          Intent intent = new Intent(Intent.ACTION_DIAL,
              Uri.parse("tel:" + "10086"));
          widget.getContext().startActivity(intent);
        }
      }, localSpannableString.length() - 5, localSpannableString.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      callText.setText(localSpannableString);
      // Without LinkMovementMethod the ClickableSpan receives no taps. The transparent highlight
      // hides the pressed background on the link.
      callText.setMovementMethod(LinkMovementMethod.getInstance());
      callText.setHighlightColor(Color.TRANSPARENT);

      tipText.setText(R.string.remote_no_device);
      saoBtn.setText(R.string.goto_rich_scan);
      saoBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //富媒体扫描
          if (UserInfoService.getInstance().isLoggedIn()) {
            // Logged-in users go straight to the scan screen; others go to login first, with type
            // 1. Either way the popup closes after the activity starts.
            Intent intent = new Intent(context, MipcaCaptureActivity.class);
            intent.putExtra("fromActivity", "RemoteActivity");
            context.startActivity(intent);
          } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
          }
          TipPopupWindow.this.dismiss();
        }
      });

    } else if (type == 1) {
      // INVISIBLE keeps the call line's space, unlike GONE in type 3. The button behaves exactly
      // as in type 0.
      callText.setVisibility(View.INVISIBLE);
      tipText.setText(R.string.castscreen_no_add_device);
      saoBtn.setText(R.string.goto_rich_scan);
      saoBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //富媒体扫描
          if (UserInfoService.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, MipcaCaptureActivity.class);
            intent.putExtra("fromActivity", "RemoteActivity");
            context.startActivity(intent);
          } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
          }

          TipPopupWindow.this.dismiss();
        }
      });
    } else if (type == 2) {
      // Type 2 is an acknowledge-only tip: its button just dismisses.
      callText.setVisibility(View.INVISIBLE);
      tipText.setText(R.string.remote_no_line);
      saoBtn.setText(R.string.me_know);
      saoBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TipPopupWindow.this.dismiss();
        }
      });
    } else if (type == 3) {
      // Type 3 shows the message alone, and hiding the divider leaves no empty button row. Any
      // type outside 0 to 3 keeps the layout's default texts and leaves the button unwired.
      callText.setVisibility(View.GONE);
      saoBtn.setVisibility(View.GONE);
      tipText.setText(R.string.castscreen_not_line);
      lineView.setVisibility(View.GONE);
    }

    // The frame is built after the inner view so that tipView can be added to its contentView
    // before the whole frame becomes the popup content.
    View view = LayoutInflater.from(tipView.getContext()).
        inflate(R.layout.tip_popupwindow_layout, null, false);
    closeButton = view.findViewById(R.id.closeBtn);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TipPopupWindow.this.dismiss();
      }
    });
    contentLayout = (LinearLayout) view.findViewById(R.id.contentView);
    contentLayout.addView(tipView);
    super.setContentView(view);

    // These settings come after setContentView and override the close button's default visible
    // state. INVISIBLE for type 2 keeps its space; GONE for type 3 removes it, and the content is
    // centered instead.
    if (type == 2) {
      closeButton.setVisibility(View.INVISIBLE);
    } else if (type == 3) {
      closeButton.setVisibility(View.GONE);
      contentLayout.setGravity(Gravity.CENTER);
    }

  }
}
