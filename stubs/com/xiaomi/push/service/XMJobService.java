// Stand-in for Xiaomi MiPush's job service (no official package): a plain Service.
package com.xiaomi.push.service;

import android.app.Service;

public abstract class XMJobService extends Service {
}
