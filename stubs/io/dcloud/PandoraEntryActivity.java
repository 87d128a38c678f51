// Stand-in for the DCloud runtime's entry activity (the web-app host, not served): a plain Activity.
package io.dcloud;

import android.app.Activity;

public class PandoraEntryActivity extends Activity {
}
