/*
 * Shows a full-screen, centred message for a time given in the intent, then returns RESULT_OK and
 * closes. onCreate reads the duration ("diplomacy") and the message ("test") from the extras. It
 * writes hasit into "behalf" so that manikandan's onResume accepts the return, then builds the
 * layout in code and starts a single-shot timer. onDestroy cancels that timer.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class uptown extends Activity
{
    Bundle extras;
    long timeoutMs;
    String message;
    String resultKey;
    SharedPreferences prefs;
    CountDownTimer timer;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        extras = getIntent().getExtras();

        // Without extras the duration is 0, so no timer starts and the screen stays open with no
        // result set.
        if (extras == null)
        {
            timeoutMs = 0;
            message = "";

        }
        else
        {

            timeoutMs = extras.getLong("diplomacy");
            message = extras.getString("test");
        }
        prefs = getSharedPreferences("ranking",MODE_PRIVATE);
        // The result extra's key comes from the "teaspoon" preference; its value is always the
        // empty string.
        resultKey = prefs.getString("teaspoon","");
        prefs.edit().putString("behalf", prefs.getString("hasit","")).apply();
        // Remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        TextView messageView = new TextView(this);

        LayoutParams relativeLayout_LayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_LayoutParams);

//		 Put the message in the center
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        messageView.setTextColor(Color.WHITE);
        LayoutParams messageViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(messageView, messageViewParams);

        setContentView(relativeLayout);

        if (timeoutMs > 0) {
            // The tick interval equals the total time, so onTick does nothing and only onFinish
            // matters. For example, 3000 ms returns the result after about three seconds.
            timer = new CountDownTimer(timeoutMs, timeoutMs) {

                public void onFinish() {
                    // When timer is finished, return an OK result
                    Intent data = new Intent();
                    data.putExtra(resultKey, "");
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }

                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling setResult and finish after the activity is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();



    }
}
