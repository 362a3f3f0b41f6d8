/*
 * Runs a prompt screen that either sends the user to a store page or a configured link, or lets
 * them continue past it, while scheduling interstitial ads. Every text, compared value and URL
 * prefix comes from the "ranking" preferences. The ad rules come from a JSON AdConfig stored under
 * "foundation", whose rule strings RuleParser splits into limits. onCreate reads these values,
 * lays out the buttons and preloads ads; onResume and the button listeners re-read the rules
 * before showing or reloading an ad. The "behalf" preference marks where the user went: it is
 * reset to just here, other screens or the launch button overwrite it, and onResume uses it to
 * decide whether to stay open.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class manikandan extends Activity {
    private InterstitialAd interstitialAd;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String just;
    String rajeev;
    String dhyanesh;
    String hasit;
    String consider;
    String texts;
    String football;
    String lavender;
    String vineet;
    String bard;
    String blank;
    String strawberry;
    String esta;
    String shaukat;
    String evite;
    String macon;
    String highly;
    String routines;
    /**
     * Counters read once in onCreate. standpoint and magan are also bumped in memory whenever
     * their preferences are incremented, which keeps field and stored value in step.
     */
    long salaman;
    long taha;
    long shishir;
    long alcohol;
    long funky;
    long magan;
    long standpoint;
    String strengths;
    String suvan;
    String nexus;
    String fragments;
    String influence;
    /**
     * Counts resumes since onCreate, which sets it to 0.
     */
    long visitCount;
    String macdonald;
    /**
     * onCreate parses into a local variable of the same name that shadows this field, so the rule
     * checks there use the local copy.
     */
    AdConfig config;
    Button worrying;
    Button contractor;
    /**
     * Intent flag bits that the launch listener adds to the link intent.
     */
    int milfseeker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the defaults from R.xml.ranking into the "ranking" file once (readAgain false), so
        // the string reads below have values on first launch.
        PreferenceManager.setDefaultValues(this, "ranking", MODE_PRIVATE, R.xml.ranking, false);
        visitCount = 0;
        config = new AdConfig();
        prefs = getSharedPreferences("ranking", MODE_PRIVATE);
        just = prefs.getString("just", "");
        rajeev = prefs.getString("rajeev", "");
        dhyanesh = prefs.getString("dhyanesh", "");
        hasit = prefs.getString("hasit", "");
        consider = prefs.getString("consider", "");
        texts = prefs.getString("texts", "");
        football = prefs.getString("football", "");
        lavender = prefs.getString("lavender", "");
        vineet = prefs.getString("vineet", "");
        bard = prefs.getString("bard", "");
        blank = "";
        strawberry = prefs.getString("strawberry", "");
        esta = prefs.getString("esta", "");
        shaukat = prefs.getString("shaukat", "");
        evite = prefs.getString("evite", "");

        macon = prefs.getString("macon", "");

        highly = prefs.getString("highly", "");
        routines = prefs.getString("routines", "");

        strengths = prefs.getString("strengths", "");
        macdonald = prefs.getString("macdonald", "");
        nexus = prefs.getString("nexus", "");

        fragments = prefs.getString("fragments", "");
        influence = prefs.getString("influence", "");

        suvan = prefs.getString("suvan", "");
        // The stored string, or influence when the key is absent, must be a decimal int; otherwise
        // parseInt throws and onCreate fails.
        milfseeker = Integer.parseInt(prefs.getString("milfseeker", influence));

        // Sets the normal marker so that a later return which no other screen marked is accepted
        // by onResume.
        getSharedPreferences("ranking", MODE_PRIVATE).edit().putString("behalf", just).apply();

        // Every later read of "foundation" dereferences the parsed object, so that key must hold a
        // JSON object for AdConfig.
        AdConfig config = new Gson().fromJson(prefs.getString("foundation", ""), AdConfig.class);
        salaman = prefs.getLong("salaman", 0);
        taha = prefs.getLong("taha", 0);
        shishir = prefs.getLong("shishir", 0);
        alcohol = prefs.getLong("alcohol", 0);
        funky = prefs.getLong("funky", 0);
        magan = prefs.getLong("magan", 0);
        standpoint = prefs.getLong("standpoint", 0);

        setContentView(R.layout.memorandum);

        //start activity
        worrying = findViewById(R.id.worrying);
        worrying.setText(prefs.getString("advances", ""));
        //continue
        contractor = findViewById(R.id.contractor);
        contractor.setText(prefs.getString("pigment", ""));

        // LaunchClickListener parses "foundation" in its field initializer, so it must be built
        // after prefs is assigned, as it is here.
        worrying.setOnClickListener(new LaunchClickListener(this));
        contractor.setOnClickListener(new ContinueClickListener(this));

        Button timir = findViewById(R.id.timir);
        RatingBar india = findViewById(R.id.india);
        // The rating bar starts hidden and is shown only in the hint branch below.
        india.setVisibility(View.GONE);
        timir.setOnClickListener(new CloseClickListener(this));
        // A null rule string would make RuleParser's split throw. The empty string instead yields
        // all-zero limits, so the count checks below compare against zero.
        if(config.debashis31 == null)
            config.debashis31 = "";
        RuleParser m31 = new RuleParser(config.debashis31);

        AdHelper.init(this);

        boolean b31 = false;
        // Schedules the rajeev-placement ad only when both counters are under their limits, magan
        // is zero, the "vocal" flag is on and shouldShowAd agrees. magan is re-read from prefs
        // here, not taken from the field.
        if (AdHelper.getLoansCount(this, rajeev) < m31.limitOne && AdHelper.getTilakCount(this, rajeev) < m31.limitTwo && prefs.getLong("magan", 0) < 1 && prefs.getBoolean("vocal", false) && AdHelper.shouldShowAd(this, rajeev, m31.paramA, m31.paramB, m31.paramC)) {
            b31 = true;
        }
        // True when the football placement has a count of zero; it gates the hint layout below.
        boolean b321 = AdHelper.getLoansCount(this, football) == 0;

        //set hints
        // The hint layout shows at most while standpoint < 5, and only when no b31 ad was
        // scheduled and magan is still zero.
        if (!b31 && b321 && magan < 1 && standpoint < 5) {
            TextView text = findViewById(R.id.roosevelt);
            text.setText(prefs.getString("redirected", ""));
            india.setVisibility(View.VISIBLE);
            AdConfig config32 = new Gson().fromJson(prefs.getString("foundation", ""), AdConfig.class);
            // && binds tighter than ||, so this is the first three clauses together, or the last
            // group alone. For example shishir 10 and alcohol 6 (sum 16 > 15) with salaman 1 and
            // taha 1 (sum 2 > 1) hide the continue button whatever penn, interest and suvan hold.
            if ((!prefs.getBoolean("vocal", false) || AdHelper.getLoansCount(this, football) == 0) && (salaman + taha > config32.penn) && config32.interest.equals(suvan) || (shishir + alcohol > 15 && (salaman + taha) > 1)) {
                contractor.setVisibility(View.GONE);
                RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) worrying.getLayoutParams();
                // Drops the right alignment (0 removes a rule) and centres the remaining button,
                // since contractor is now gone.
                ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                ll.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                worrying.setLayoutParams(ll);
                // Counts only the displays where continue was hidden, in prefs and in the field.
                // After five of them, standpoint < 5 fails and the hint layout no longer appears.
                editor = prefs.edit();
                editor.putLong("standpoint", prefs.getLong("standpoint", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("ranking", MODE_PRIVATE);
                standpoint += 1;
            }
        } else {
            TextView text = findViewById(R.id.roosevelt);
            text.setText(prefs.getString("jobs", ""));
        }
        ((TextView) findViewById(R.id.dual)).setText(prefs.getString("background", ""));
        ((TextView) findViewById(R.id.wastes)).setText(prefs.getString("ivoire", ""));

        //ads
        if (b31) {
            AdHelper.setAdType(m31.network);
            AdHelper.loadAd(m31.value, this, m31.target, rajeev);
        }
        //prevent crash for null
        if(config.debashis32 == null)
            config.debashis32 = "";
        // Preloads the dhyanesh ad behind the same gate onResume uses, without the shouldShowAd
        // check that the continue button adds before showing it.
        RuleParser m33 = new RuleParser(config.debashis32);
        if (AdHelper.getLoansCount(this, dhyanesh) < m33.limitOne && AdHelper.getTilakCount(this, dhyanesh) < m33.limitTwo && prefs.getLong("magan", 0) < 1 && prefs.getBoolean("vocal", false)) {
            AdHelper.setAdType(m33.network);
            AdHelper.loadAdWithPlacement(m33.value, this, dhyanesh);
        }
    }

    @Override
    protected void onDestroy() {
        // Resets "behalf" to the normal marker as the screen is torn down.
        getSharedPreferences("ranking", MODE_PRIVATE).edit().putString("behalf", just).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate directly and leaves visitCount at 1, so only returns
        // from another screen reach the checks below.
        visitCount = visitCount + 1;
        boolean b321 = false;
        if (visitCount > 1) {
            if ((visitCount > 1)) {

                // Return is accepted when "behalf" equals hasit (the value uptown writes), just,
                // or consider with AdHelper.shownPlacement matching rajeev.
                if (!getSharedPreferences("ranking", MODE_PRIVATE).getString("behalf", "").equals(hasit)) {
                    if (!getSharedPreferences("ranking", MODE_PRIVATE).getString("behalf", "").equals(consider)) {
                        if (!getSharedPreferences("ranking", MODE_PRIVATE).getString("behalf", "").equals(just)) {

                        } else {
                            b321 = true;
                        }

                    } else {
                        //coming from ad
                        if (!AdHelper.shownPlacement.equals(rajeev)) {

                        } else {
                            b321 = true;
                        }

                    }
                } else {
                    b321 = true;
                }

            }

            // On an accepted return the dhyanesh ad is kept, replaced or loaded, so the continue
            // button has one to show.
            if (b321) {

                //ads Show interstitials
                AdConfig config33 = new Gson().fromJson(prefs.getString("foundation", ""), AdConfig.class);
                if(config33.debashis32 == null)
                    config33.debashis32 = "";
                RuleParser m33 = new RuleParser(config33.debashis32);

                if (AdHelper.getLoansCount(this, dhyanesh) < m33.limitOne && AdHelper.getTilakCount(this, dhyanesh) < m33.limitTwo && prefs.getLong("magan", 0) < 1 && prefs.getBoolean("vocal", false)) {
                    if (AdHelper.isAdReady(this)) {
                        //check not equal
                        if (!AdHelper.currentPlacement.equals(dhyanesh)) {
                            AdHelper.destroyAd(this);
                            AdHelper.setAdType(m33.network);
                            AdHelper.loadAdWithPlacement(m33.value, this, dhyanesh);
                        }
                        //show ad without making request
                    } else {
                        // load ad normally by making request
                        AdHelper.setAdType(m33.network);
                        AdHelper.loadAdWithPlacement(m33.value, this, dhyanesh);
                    }

                }
            }
            // Any other marker closes the screen, such as texts written before the launch link
            // opens, when it differs from the three accepted values. Both paths reset "behalf" to
            // just for the next return.
            if (!b321) {
                getSharedPreferences("ranking", MODE_PRIVATE).edit().putString("behalf", just).apply();
                finish();
            } else {
                getSharedPreferences("ranking", MODE_PRIVATE).edit().putString("behalf", just).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to AdHelper; super is not called.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the main button. A click while football's count is 0, magan is 0 and standpoint is
     * under 5 opens this app's store page and bumps magan, so every later click takes the
     * link-or-acanda path. Its config is parsed once, when onCreate builds the listener.
     */
    class LaunchClickListener implements View.OnClickListener {
        final manikandan supplier;
        AdConfig config = new Gson().fromJson(prefs.getString("foundation", ""), AdConfig.class);

        LaunchClickListener(manikandan viewPackageActivity) {
            supplier = viewPackageActivity;
        }

        @Override
        public void onClick(View view) {
            if (AdHelper.getLoansCount(supplier, football) == 0 && supplier.magan < 1 && supplier.standpoint < 5) {
                try {
                    // magan is incremented only when openStorePage returns without throwing,
                    // because an ActivityNotFoundException skips the lines after it.
                    openStorePage(supplier, supplier.getPackageName());
                    supplier.editor = supplier.prefs.edit();
                    supplier.editor.putLong("magan", 1 + supplier.prefs.getLong("magan", 0));
                    supplier.editor.apply();
                    supplier.prefs = getSharedPreferences("ranking", MODE_PRIVATE);
                    supplier.magan += 1;
                } catch (ActivityNotFoundException anfe) {
                    supplier.finish();
                }

            } else {

                boolean openLink = false;
                // The parity of salaman + taha decides the lavender case: salaman 1 and taha 3
                // give 4, which is even, so an applicable of lavender opens the link. An
                // applicable of vineet opens it at any parity.
                if ((((supplier.salaman + supplier.taha)) % 2) == 0 && config.applicable.toLowerCase().equals(lavender))
                    openLink = true;
                else if (config.applicable.toLowerCase().equals(vineet))
                    openLink = true;
                if (openLink) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nexus + supplier.prefs.getString("preteen", "")));
                    intent.addFlags(milfseeker);
                    try {
                        // The marker is written before starting, so on return onResume sees texts
                        // and closes the screen unless texts equals one of the accepted values.
                        getSharedPreferences("ranking", MODE_PRIVATE).edit().putString("behalf", texts).apply();
                        supplier.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        supplier.finish();
                    }
                } else {
                    // behalf is not changed on this path.
                    supplier.startActivity(new Intent(supplier, acanda.class));
                }
            }
        }

    }

    /**
     * Re-reads the rules on every click and finishes the screen unless every gate passes and
     * AdHelper.isAdReady agrees.
     */
    class ContinueClickListener implements View.OnClickListener {
        final manikandan activity;

        ContinueClickListener(manikandan activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            AdConfig config32 = new Gson().fromJson(prefs.getString("foundation", ""), AdConfig.class);
            if(config32.debashis32 == null)
                config32.debashis32 = "";
            RuleParser m32 = new RuleParser(config32.debashis32);

            // Unlike the preload gates, this one also requires shouldShowAd with the rule's
            // paramA, paramB and paramC; RuleParser has already raised paramB to at least 1.
            if (AdHelper.getLoansCount(activity, dhyanesh) < m32.limitOne && AdHelper.getTilakCount(activity, dhyanesh) < m32.limitTwo && prefs.getLong("magan", 0) < 1 && prefs.getBoolean("vocal", false) && AdHelper.shouldShowAd(activity, dhyanesh, m32.paramA, m32.paramB, m32.paramC)) {
                //check if ads have been shown
                if (AdHelper.isAdReady(activity)) {
                    // Shows the preloaded ad with the rule's target. The screen is not finished
                    // here; when the user returns, onResume checks behalf.
                    AdHelper.showAd(activity, m32.target, dhyanesh);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    class CloseClickListener implements View.OnClickListener {
        final manikandan activity;

        CloseClickListener(manikandan activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    /**
     * Opens the store listing for package r. The VIEW intent on strengths + r is pinned to the
     * resolved activity whose package equals bard. If none matches, the plain macdonald + r URI
     * goes to whatever handler the system picks. That fallback's startActivity can throw
     * ActivityNotFoundException, which the launch listener catches.
     */
    public void openStorePage(Context c, String r) {
        boolean foundPlayStore = false;
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(strengths + r));
        PackageManager packageManager = c.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                playStoreIntent, 0);
        for (ResolveInfo info : activities) {
            if (info.activityInfo.applicationInfo.packageName
                    .equals(bard)) {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);

                // The flags start the store in its own task, reset that task if it is brought
                // forward, and clear activities above an existing instance, so the listing shows
                // on top.
                playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                playStoreIntent
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                playStoreIntent
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                playStoreIntent.setComponent(name);
                c.startActivity(playStoreIntent);
                foundPlayStore = true;
                // Stops at the first match, so only one store activity is started.
                break;
            }
        }
        if (!foundPlayStore) {
            c.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(macdonald + r)));
        }
    }
}
