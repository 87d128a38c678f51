// Stand-in for the DCloud runtime's application class (the web-app host, not served): a plain Application.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
